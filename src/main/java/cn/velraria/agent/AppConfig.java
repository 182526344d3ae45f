/*
 * Holds one compile-time constant debug flag, which is set to true.
 */
package cn.velraria.agent;

public final class AppConfig
{
	public static final boolean DEBUG = true;
}
