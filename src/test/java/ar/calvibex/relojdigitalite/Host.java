/*
 * Plays Android's part for the Robolectric tests. It wipes the app's per-process static state
 * between tests, starts services and activities the way the system would, and runs the main
 * looper, which also moves the clock. It reads back what the app produced: requested intents,
 * drawn bitmaps, the settings file and view texts. Robolectric only records the start requests the
 * app makes, so tests check them with nextStartedActivity and then start the screen themselves
 * through startActivity or open.
 */
package ar.calvibex.relojdigitalite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;

/** Does Android's part for the tests and the launcher: starts the services and activities the app asks for. */
public class Host {
	/** A new process for each test: the app's static state starts over, as after Android killed the app. */
	public static void newProcess() throws Exception {
		// Every app class gets the same statics cleared. set skips any field a class doesn't have,
		// so one list of names fits them all.
		for (Class<?> c : new Class<?>[] { main.class, starter.class, alarm_on.class, config.class, setcolor.class, ajustes.class,
				widgetservice.class, anywheresoftware.b4a.samples.httputils2.httputils2service.class }) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
		// Process-wide BA registries are emptied, so no BA or delayed sub from an earlier test is
		// found.
		anywheresoftware.b4a.BA.processBAs.clear();
		anywheresoftware.b4a.BA.delayedSubs.clear();
		set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
		java.lang.reflect.Field waiting = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("waiting");
		waiting.setAccessible(true);
		((java.util.List<?>) waiting.get(null)).clear(); // starts that waited for the old process's starter
		anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null); // the old process's timers die with it
	}

	/**
	 * Sets a static field by reflection and quietly returns when it is absent; any other
	 * reflection error propagates.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		java.lang.reflect.Field f;
		try {
			f = c.getDeclaredField(field);
		} catch (NoSuchFieldException e) {
			return;
		}
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Counts the pixels of a view's canvas that aren't transparent (every second one each way). */
	public static int drawn(android.view.View v) {
		// The view's background must be a BitmapDrawable, the app's drawing surface; any other
		// background throws ClassCastException.
		android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getBackground()).getBitmap();
		int n = 0;
		// Samples every second column and row: a 100x100 canvas checks 50x50 = 2500 pixels, so
		// counts are about a quarter of the real ones. A pixel counts when its alpha, the top
		// byte, isn't zero.
		for (int x = 0; x < b.getWidth(); x += 2)
			for (int y = 0; y < b.getHeight(); y += 2)
				if ((b.getPixel(x, y) >>> 24) != 0)
					n++;
		return n;
	}

	/** The settings file WATCHME.MAP as the app saved it. */
	public static anywheresoftware.b4a.objects.collections.Map saved() throws Exception {
		// Read from disk on each call, so it shows only what the app has already written, not what
		// it still holds in memory.
		return anywheresoftware.b4a.objects.streams.File.ReadMap(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "WATCHME.MAP");
	}

	public static String saved(String key) throws Exception {
		// Cast to String, so a value stored as another type throws here.
		return (String) saved().Get(key);
	}

	public static String text(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		return ((android.widget.TextView) w.getObject()).getText().toString();
	}

	public static void click(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		((android.view.View) w.getObject()).performClick();
		idle();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static <T extends Service> T startService(Class<T> c) {
		// The service is created and given one start command with start id 1, like a first start
		// by the system.
		T s = Robolectric.buildService(c, new Intent(app(), c)).create().get();
		s.onStartCommand(new Intent(app(), c), 0, 1);
		idle();
		return s;
	}

	public static <T extends Activity> ActivityController<T> startActivity(Class<T> c) {
		// setup takes the activity through create, start and resume until it is visible; idle then
		// runs what those posted.
		ActivityController<T> ac = Robolectric.buildActivity(c, new Intent(app(), c)).setup();
		idle();
		return ac;
	}

	/** Android's part when the app opens another screen: the one in front pauses, then the new one starts. */
	public static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> c) {
		// The front screen pauses before the new one is created, as on a real device.
		from.pause();
		return startActivity(c);
	}

	/** A SIM card in the phone, readable by the app. */
	public static void insertSim() {
		// Both the permission and a ready SIM with a serial are needed for the app to read the
		// SIM.
		shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		android.telephony.TelephonyManager tm = app().getSystemService(android.telephony.TelephonyManager.class);
		shadowOf(tm).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimSerialNumber("8954000000000000001");
	}

	/** Opens the clock as Android does at launch: the starter service first, then main. */
	public static ActivityController<main> launch() {
		// Tests may change the starter's settings between these two steps, as MainTest.open does.
		startService(starter.class);
		return startActivity(main.class);
	}

	/** The class of the next activity the app asked to start, or null. */
	public static Class<?> nextStartedActivity() {
		// Each call consumes one recorded start, so a second call returns the following one or
		// null.
		Intent i = shadowOf(app()).getNextStartedActivity();
		return i == null ? null : classOf(i);
	}

	public static Class<?> nextStartedService() {
		Intent i = shadowOf(app()).getNextStartedService();
		return i == null ? null : classOf(i);
	}

	private static Class<?> classOf(Intent i) {
		try {
			// Resolved by the component's class name; an unknown class is wrapped in an unchecked
			// exception.
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void idle() {
		// Runs only tasks already due; the clock doesn't move.
		ShadowLooper.idleMainLooper();
	}

	public static void advance(long millis) {
		// Moves the looper's clock forward by millis, running each task as its time comes. With
		// DateTime instrumented, the app sees the same time.
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	public static void advance(Duration d) {
		advance(d.toMillis());
	}

	/**
	 * Sets the device's clock to this local time; it then moves with the looper. The app reads it through
	 * DateTime where the test class has @Config(instrumentedPackages = "anywheresoftware.b4a.keywords").
	 */
	public static void setClock(int year, int month, int day, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		// Calendar months start at 0, so month 3 becomes index 2, March; the milliseconds are
		// zeroed below so the time is exact.
		c.set(year, month - 1, day, hour, minute, second);
		c.set(Calendar.MILLISECOND, 0);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	/** A bitmap's pixels, to tell whether two moments showed the same picture. */
	public static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		// Row stride is the width, so the pixel at (x, y) is at index y * width + x.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	/** How many pixels of a bitmap show this colour (its red, green and blue; any alpha but none). */
	public static int countColour(Bitmap b, int rgb) {
		int n = 0;
		for (int p : pixels(b))
			if (((p ^ rgb) & 0xffffff) == 0 && p >>> 24 != 0)
				n++;
		return n;
	}
}
