package cn.velraria.agent;

/** Application string ids. */
public final class StringIds
{
	/**
	 * Not final, so readers see the current value, not an inlined copy.
	 */
	public static int app_name = 2130903040;
}
