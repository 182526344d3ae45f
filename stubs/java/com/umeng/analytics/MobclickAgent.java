package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK: a plain class with only the static members the client
 * calls. Each call does nothing; no data leaves the device.
 */
public class MobclickAgent
{
	public static void setDebugMode(boolean debugMode)
	{
	}

	public static void onEvent(Context context, String eventId)
	{
	}

	public static void onEvent(Context context, String eventId, String label)
	{
	}

	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}

	public static void onPageStart(String pageName)
	{
	}

	public static void onPageEnd(String pageName)
	{
	}

	public static void reportError(Context context, String error)
	{
	}
}
