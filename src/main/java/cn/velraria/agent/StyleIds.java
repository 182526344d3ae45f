/*
 * Holds two fixed integer ids for the application's style resources.
 */
package cn.velraria.agent;

/** Application style ids. */
public final class StyleIds
{
	public static int AppBaseTheme = 2130968576;
	public static int AppTheme = 2130968577;
}
