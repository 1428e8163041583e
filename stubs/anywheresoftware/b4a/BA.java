// Stand-in for the B4A runtime's module context (BA), written for this project from the app's call sites.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** One per module (its process BA) and one per shown activity (its activity BA, which shares the module's subs). */
public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** Every module's process BA, for ExitApplication. */
	public static final ArrayList<BA> processBAs = new ArrayList<BA>();

	public final Context context;
	public final String packageName;
	public final String className;
	public final BA processBA;
	public Activity activity;
	public Service service;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	public Class<?> moduleClass;
	private boolean paused = true;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
		/** Results that came back while the module was paused (Android gives them before onResume). */
		final ArrayList<Runnable> heldResults = new ArrayList<Runnable>();
	}
	/** Per module, the subs asked for with CallSubDelayed while it wasn't running. */
	public static final HashMap<Class<?>, ArrayList<String>> delayedSubs = new HashMap<Class<?>, ArrayList<String>>();

	public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		this.context = context;
		this.packageName = packageName;
		this.className = className;
		this.processBA = processBA;
		if (context instanceof Activity)
			activity = (Activity) context;
		if (processBA == null) {
			htSubs = new HashMap<String, Method>();
			sharedProcessBA = new SharedProcessBA();
			processBAs.add(this);
		} else {
			htSubs = processBA.htSubs;
			sharedProcessBA = processBA.sharedProcessBA;
			moduleClass = processBA.moduleClass;
		}
	}

	public void loadHtSubs(Class<?> c) {
		moduleClass = c;
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null || !allowDuringPause && (processBA == null ? this : processBA).paused) // a paused module hears no events
			return null;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			return applicationError(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** An uncaught error goes to the starter's Application_Error; True there lets it crash the app as usual. */
	private Object applicationError(Throwable t) {
		Log.e("B4A", "Error in sub", t);
		try {
			BA starter = (BA) Class.forName(packageName + ".starter").getField("processBA").get(null);
			Method m = starter == null ? null : starter.htSubs.get("application_error");
			if (m != null && !Boolean.TRUE.equals(m.invoke(null, new anywheresoftware.b4a.objects.B4AException(t), Log.getStackTraceString(t))))
				return null;
		} catch (ReflectiveOperationException e) {
			Log.e("B4A", "Application_Error failed", e);
		}
		throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false; // the debugger's shell mode doesn't exist here
	}

	/** Hooks let libraries take over a lifecycle call; no library here registers one. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
		while (!value && !sharedProcessBA.heldResults.isEmpty())
			sharedProcessBA.heldResults.remove(0).run();
		final ArrayList<String> subs = delayedSubs.get(moduleClass);
		if (!value && subs != null && !subs.isEmpty())
			handler.post(new Runnable() { // once the module's create or resume has run
				public void run() {
					while (!paused && !subs.isEmpty())
						raiseEvent(null, subs.remove(0));
				}
			});
	}

	public boolean isActivityPaused() {
		return paused;
	}

	/** The activity of this BA, or for a module's process BA the activity it shows now. */
	public Activity getActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		int code = sharedProcessBA.pendingResults.size() + 1;
		sharedProcessBA.pendingResults.put(code, listener);
		getActivity().startActivityForResult(intent, code);
	}

	/** The result reaches the module once it is back in front. */
	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		final IOnActivityResult l = sharedProcessBA.pendingResults.remove(requestCode);
		if (l != null && paused)
			sharedProcessBA.heldResults.add(() -> l.ResultArrived(resultCode, data));
		else if (l != null)
			l.ResultArrived(resultCode, data);
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value))
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	/** The index of the first case equal to value (numbers by value), or -1. */
	public static int switchObjectToInt(Object value, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			if (value instanceof Number && cases[i] instanceof Number
					? ((Number) value).doubleValue() == ((Number) cases[i]).doubleValue() : value.equals(cases[i]))
				return i;
		}
		return -1;
	}
}
