/*
 * Copies every field of the reply's data object into a flat map of strings, keyed by the JSON
 * keys.
 */
package com.braviren.client.yidai.request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class CashResponse extends BaseResponse {

    private Map<String, String> values = null;

    /**
     * values stays null when there is no data, so getValues can return null.
     */
    public CashResponse(String tag) {
        super(tag);
        if (null != data) {
            parseValues();
        }
    }

    protected void parseValues() {
        values = new HashMap<String, String>();
        Iterator<String> its = data.keys();
        while (its.hasNext()) {
            String key = its.next();
            // A key whose getString call fails is left out of the map and printed, while the
            // remaining keys are still copied.
            try {
                String val = data.getString(key);
                values.put(key, val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleUnknownError() {
    }

    public Map<String, String> getValues() {
        return values;
    }
}
