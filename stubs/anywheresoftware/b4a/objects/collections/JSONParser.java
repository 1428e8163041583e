// Stand-in for the B4A JSON parser, written for this project from the app's call sites.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Objects become Map.MyMap, arrays java.util.List, numbers Integer/Long/Double, null null. */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** Parses the text as one JSON object; anything else throws. */
	public Map NextObject() throws JSONException {
		Object root = new JSONTokener(text).nextValue();
		if (!(root instanceof JSONObject))
			throw new JSONException("JSON text is not an object");
		Map m = new Map();
		m.setObject((Map.MyMap) convert(root));
		return m;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> it = jo.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
