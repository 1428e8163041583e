// Stand-in for the B4A home-screen widget views (RemoteViewsWrapper), written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import anywheresoftware.b4a.BA;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The widget's RemoteViews, made from a res/layout whose view ids are named "<service>_<view>". Each image view
 * gets a click that starts the service with EXTRA_VIEW; HandleWidgetEvents turns that into "<view>_click".
 */
public class RemoteViewsWrapper {
	public static final String EXTRA_VIEW = "b4a_widget_view";
	private RemoteViews rv;
	private String eventName;
	private Class<?> service;
	/** Lower-case view name → view id. */
	private final HashMap<String, Integer> ids = new HashMap<String, Integer>();

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) throws Exception {
		RemoteViewsWrapper w = new RemoteViewsWrapper();
		Context c = ba.context;
		w.rv = new RemoteViews(c.getPackageName(), layoutId);
		w.eventName = eventName.toLowerCase(Locale.ROOT);
		w.service = ba.service != null ? ba.service.getClass() : ba.moduleClass;
		w.collect(c, LayoutInflater.from(c).inflate(layoutId, null));
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		Class.forName(w.service.getPackage().getName() + ".designerscripts.LS_" + layoutName.toLowerCase(Locale.ROOT))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, new LinkedHashMap<String, Object>(), dm.widthPixels, dm.heightPixels, dm.density);
		return w;
	}

	/** Records the named views and wires a click on each image view. */
	private void collect(Context c, View v) {
		if (v.getId() != View.NO_ID) {
			String entry = c.getResources().getResourceEntryName(v.getId());
			String name = entry.substring(entry.indexOf('_') + 1).toLowerCase(Locale.ROOT);
			ids.put(name, v.getId());
			if (v instanceof ImageView) {
				Intent i = new Intent(c, service).putExtra(EXTRA_VIEW, name);
				rv.setOnClickPendingIntent(v.getId(), PendingIntent.getService(c, v.getId(), i,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
		}
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				collect(c, ((ViewGroup) v).getChildAt(k));
	}

	/** True when the intent was a widget event (after raising it): update, disabled, or a view click. */
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		String view = intent.getStringExtra(EXTRA_VIEW);
		if (view != null)
			ba.raiseEvent(this, view + "_click");
		else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
			ba.raiseEvent(this, eventName + "_requestupdate");
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
			ba.raiseEvent(this, eventName + "_disabled");
		else
			return false;
		return true;
	}

	public void SetImage(BA ba, String viewName, Bitmap bitmap) {
		rv.setImageViewBitmap(ids.get(viewName.toLowerCase(Locale.ROOT)), bitmap);
	}

	/** Pushes the views to every widget of the provider "<service>$<service>_BR". */
	public void UpdateWidget(BA ba) {
		Context c = ba.context;
		ComponentName provider = new ComponentName(c.getPackageName(), service.getName() + "$" + service.getSimpleName() + "_BR");
		AppWidgetManager m = AppWidgetManager.getInstance(c);
		m.updateAppWidget(m.getAppWidgetIds(provider), rv);
	}
}
