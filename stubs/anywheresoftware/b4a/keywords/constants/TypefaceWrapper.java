// Stand-in for the B4A Typeface wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	/** A font file from the assets, loaded once per name. */
	public static Typeface LoadFromAssets(String file) {
		Typeface t = cache.get(file);
		if (t == null) {
			t = Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
			cache.put(file, t);
		}
		return t;
	}
}
