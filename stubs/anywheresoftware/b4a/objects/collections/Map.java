// Stand-in for the B4A Map collection, written for this project from the app's call sites.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.LinkedHashMap;

/** A map keeping insertion order; JSON objects and ReadMap results come back in it. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	/** The value, or null when the key is missing. */
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}
}
