// Stand-in for the B4A layout loader, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.*;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Loads assets/<lower name>.bal: one view per line, "name Type parent [key=value ...]", lines starting with '#' are comments,
 * line order = z-order, a parent before its children. Then runs designerscripts.LS_<lower name>.LS_general.
 */
public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view's position and size from a 160-dpi design by 1 + rate * (deviceScale - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * (BALayout.getDeviceScale() - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			lp.left = (int) (lp.left * f);
			lp.top = (int) (lp.top * f);
			lp.width = (int) (lp.width * f);
			lp.height = (int) (lp.height * f);
			v.setLayoutParams(lp);
		}
	}

	@SuppressWarnings("unchecked")
	public static void loadLayout(String name, BA ba, BALayout root) throws Exception {
		Activity act = ba.activity;
		String lower = name.toLowerCase(Locale.ROOT);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		// The layout is read as UTF-8 text, one view per line, unlike B4A, whose designer writes
		// binary .bal files, so a .bal made by the designer can't be loaded by this stub.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(act.getAssets().open(lower + ".bal"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] p = line.split("\\s+");
				String view = p[0].toLowerCase(Locale.ROOT), parent = p[2].toLowerCase(Locale.ROOT);
				View v = newView(p[1], act);
				for (int i = 3; i < p.length; i++)
					applyKey(v, p[i], act);
				ViewWrapper<View> w = (ViewWrapper<View>) bind(act, view, p[1]);
				w.setObject(v);
				w.innerInitialize(ba, view, false);
				ViewGroup host = parent.equals("activity") ? root : views.containsKey(parent) ? (ViewGroup) views.get(parent).vw.getObject() : null;
				if (host == null)
					throw new IllegalStateException(lower + ".bal: " + view + " has no parent " + parent + " above it");
				host.addView(v, new BALayout.LayoutParams(0, 0, 0, 0));
				views.put(view, new ViewWrapperAndAnchor(w));
			}
		}
		Class.forName(ba.packageName + ".designerscripts.LS_" + lower)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, root.getWidth(), root.getHeight(), BALayout.getDeviceScale());
		// Lay the views out at once, so sizes read right after LoadLayout are the script's.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
	}

	private static View newView(String type, Activity act) {
		switch (type) {
			case "Panel": return new BALayout(act);
			case "Label": return new TextView(act);
			case "Button": return new Button(act);
			case "CheckBox": return new CheckBox(act);
			case "RadioButton": return new RadioButton(act);
			case "EditText": return new EditText(act);
			case "ListView": return new ListView(act);
			case "SeekBar": return new SeekBar(act);
			case "ImageView":
				ImageView iv = new ImageView(act);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				return iv;
			default: throw new IllegalArgumentException("unknown view type " + type);
		}
	}

	/** The wrapper for a view: the one in the activity's field _<name> (made if null), else a new one of its type. */
	private static ViewWrapper<?> bind(Activity act, String view, String type) throws Exception {
		Field f;
		try {
			f = act.getClass().getField("_" + view);
		} catch (NoSuchFieldException e) {
			f = null;
		}
		if (f == null || !ViewWrapper.class.isAssignableFrom(f.getType()))
			return defaultWrapper(type);
		ViewWrapper<?> w = (ViewWrapper<?>) f.get(act);
		if (w == null || w.getClass() != f.getType()) {
			w = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
			f.set(act, w);
		}
		return w;
	}

	private static ViewWrapper<?> defaultWrapper(String type) {
		switch (type) {
			case "Panel": return new PanelWrapper();
			case "Label": return new LabelWrapper();
			case "Button": return new ButtonWrapper();
			case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
			case "RadioButton": return new CompoundButtonWrapper.RadioButtonWrapper();
			case "EditText": return new EditTextWrapper();
			case "ListView": return new ListViewWrapper();
			case "SeekBar": return new SeekBarWrapper();
			default: return new ImageViewWrapper();
		}
	}

	private static void applyKey(View v, String kv, Activity act) throws Exception {
		int eq = kv.indexOf('=');
		String key = kv.substring(0, eq), value = kv.substring(eq + 1);
		switch (key) {
			case "visible": v.setVisibility(Boolean.parseBoolean(value) ? View.VISIBLE : View.INVISIBLE); break;
			case "color": v.setBackgroundColor(Color.parseColor(value)); break;
			case "textcolor": ((TextView) v).setTextColor(Color.parseColor(value)); break;
			case "text": ((TextView) v).setText(unescape(value)); break;
			case "typeface": ((TextView) v).setTypeface(TypefaceWrapper.LoadFromAssets(value)); break;
			case "textsize": ((TextView) v).setTextSize(Float.parseFloat(value)); break;
			case "max": ((SeekBar) v).setMax(Integer.parseInt(value)); break;
			case "bitmap":
				try (InputStream in = act.getAssets().open(value)) {
					Bitmap b = BitmapFactory.decodeStream(in);
					if (b == null)
						throw new IllegalArgumentException("not an image: " + value);
					((ImageView) v).setImageBitmap(b);
				}
				break;
			default: throw new IllegalArgumentException("unknown layout key " + key);
		}
	}

	/** '_' stands for a space, backslash-u XXXX for that character. */
	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
				b.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
				i += 5;
			} else
				b.append(c == '_' ? ' ' : c);
		}
		return b.toString();
	}
}
