/*
 * Starts the Getui push SDK through PushManager with the context StartupActivity passes in.
 */
package com.braviren.client.yidai.third.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class PushHelper {

	public static void initialize(Context context) {
		PushManager.getInstance().initialize(context);
	}
	
}
