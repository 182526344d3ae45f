package json.lite;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the json.lite object type the agent uses: hands everything on to Android's
 * org.json JSONObject.
 */
public class JsonDocument
{
	private final JSONObject object;

	public JsonDocument(Map map)
	{
		object = new JSONObject(map);
	}

	public JsonDocument(String json) throws JSONException
	{
		object = new JSONObject(json);
	}

	JSONObject object()
	{
		return object;
	}

	public int getInt(String name) throws JSONException
	{
		return object.getInt(name);
	}

	@Override
	public String toString()
	{
		return object.toString();
	}
}
