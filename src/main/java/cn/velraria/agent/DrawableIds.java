package cn.velraria.agent;

/** Application drawable ids. */
public final class DrawableIds
{
	/**
	 * Not final, so readers see the current value, not an inlined copy.
	 */
	public static int ic_launcher = 2130837504;
}
