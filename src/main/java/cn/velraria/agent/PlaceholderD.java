/*
 * Declares an empty final class with no fields or methods.
 */
package cn.velraria.agent;

public final class PlaceholderD
{
}
