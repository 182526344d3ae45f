/*
 * Copies every entry of a string map into the intent as string extras.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.Set;

public class MapExtrasLauncher extends ActivityLauncher {

	private Map<String, String> params = null;
	public MapExtrasLauncher(Activity activity, Map<String, String> params) {
		super(activity);
		this.params = params;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// A null map launches with no extras.
		if(this.params != null)
		{
			Set<String> keys = this.params.keySet();
			for(String key : keys)
			{
				// Null values are written as null strings under their keys.
				intent.putExtra(key, this.params.get(key));
			}
		}
	}
}
