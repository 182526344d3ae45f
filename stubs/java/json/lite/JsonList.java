package json.lite;

import org.json.JSONArray;

/**
 * Stand-in for the json.lite array type the agent uses: hands everything on to Android's
 * org.json JSONArray (add is put).
 */
public class JsonList
{
	private final JSONArray array = new JSONArray();

	public void add(JsonDocument item)
	{
		array.put(item.object());
	}

	@Override
	public String toString()
	{
		return array.toString();
	}
}
