/*
 * Contract for models that can write themselves into an Intent or Bundle and load themselves from
 * a JSON object.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public interface ExtraConvertible {

	void fillIntent(Intent intent);

	void fillBundle(Bundle extras);

	void parseJson(JSONObject json) throws JSONException;
}
