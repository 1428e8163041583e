// Stand-in for the B4A runtime's object wrapper base, written for this project from the app's call sites.
package anywheresoftware.b4a;

/** Holds one wrapped object; the wrappers (Map, List, BitmapWrapper, TypefaceWrapper, views...) extend it. */
public abstract class AbsObjectWrapper<T> {
	private T object;

	/**
	 * Gives null when unset in this stub, unlike B4A's wrapper, which throws.
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts o inside the wrapper w and returns w. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object ConvertToWrapper(AbsObjectWrapper w, Object o) {
		w.setObject(o);
		return w;
	}
}
