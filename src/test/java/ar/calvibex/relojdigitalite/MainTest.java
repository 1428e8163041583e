/*
 * Checks the clock screen, main, under Robolectric with the time pinned to a fixed Tuesday
 * morning. setUp resets the process and sets the clock to 07:59:30. open starts the starter,
 * applies the given settings to its shared map, then starts main, so each test sees the screen as
 * if those settings had been saved. Pixel helpers sample the app's bitmap canvases; the TTS,
 * toast, key, battery and Back helpers drive input as Android would and run the looper after.
 * Tests cover drawing and file fallbacks, the minute timer, taps and long presses, the brightness
 * keys, the exit dialog, and what pausing does to sensors, the starter and the widget.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.saved;
import static ar.calvibex.relojdigitalite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords") // DateTime.getNow follows the looper's clock
public class MainTest {
	/**
	 * Set by open and used by the helpers, so every test calls open before key, back or any view.
	 */
	starter service;
	ActivityController<main> ac;
	main main;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// Half a minute before 08:00, so the minute changes within a test's first 30 s of looper
		// time.
		SystemClock.setCurrentTimeMillis(at(7, 59) + 30_000); // a Tuesday, 07:59:30
	}

	/** Ticks of that day at hh:mm. */
	static long at(int hh, int mm) {
		// Uses the JVM's zone, so the app, reading local time, sees exactly hh:mm on that day.
		return LocalDateTime.of(2026, 3, 10, hh, mm).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** Opens the clock as at launch, with the starter's settings changed first (key, value, ...) as a saved file would hold them. */
	main open(Object... settings) {
		// Settings go in after the starter has loaded its own, and before main reads them.
		service = Host.startService(starter.class);
		for (int i = 0; i < settings.length; i += 2)
			starter._config_data.Put(settings[i], settings[i + 1]);
		ac = Host.startActivity(main.class);
		return main = ac.get();
	}

	static View view(AbsObjectWrapper<?> w) {
		return (View) w.getObject();
	}


	static boolean shown(AbsObjectWrapper<?> w) {
		return view(w).getVisibility() == View.VISIBLE;
	}

	static Bitmap canvas(AbsObjectWrapper<?> w) {
		return ((BitmapDrawable) view(w).getBackground()).getBitmap();
	}

	/** Counts the drawn pixels (every other one) of a bitmap in this colour, whatever their alpha; 0 counts all drawn ones. */
	static int pixels(Bitmap b, int color) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x += 2)
			for (int y = 0; y < b.getHeight(); y += 2) {
				int p = b.getPixel(x, y);
				// Alpha above 8 skips faint edge pixels; a colour of 0 counts every drawn pixel.
				if (p >>> 24 > 8 && (color == 0 || near(p, color)))
					n++;
			}
		return n;
	}

	/** Same red, green and blue, give or take rounding. */
	static boolean near(int c1, int c2) {
		for (int s = 0; s < 24; s += 8)
			if (Math.abs((c1 >>> s & 255) - (c2 >>> s & 255)) > 8)
				return false;
		return true;
	}

	static Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(Host.app().getAssets().open(name));
	}


	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void ttsReady() {
		// The shadow never calls TTS init by itself; reporting success lets the app speak.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		Host.idle();
	}

	static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	void key(int code) {
		// Keys go straight to onKeyDown, then idle runs what the handler posted.
		main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		Host.idle();
	}

	static void battery(int level, boolean plugged) {
		// The scale is 100, so the level is the percentage; plugged is 1 for a charger and 0 for
		// none.
		Host.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? 1 : 0));
		Host.idle();
	}

	static int textColor(AbsObjectWrapper<?> w) {
		return ((TextView) w.getObject()).getCurrentTextColor();
	}

	/** Presses Back, whose handling the activity posts, and answers the exit dialog if it opens. */
	void back(int button) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Posted after the app's own post from onKeyDown, so it runs once any dialog is showing.
		// If Back closed something else instead, there is no dialog and nothing is clicked.
		BA.handler.post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing())
				d.getButton(button).performClick();
		});
		Host.idle();
	}

	static java.util.List<String> stoppedServices() {
		java.util.List<String> l = new java.util.ArrayList<String>();
		// Drains Robolectric's queue of stopped services; a second call returns an empty list.
		for (Intent i; (i = shadowOf(Host.app()).getNextStoppedService()) != null;)
			l.add(i.getComponent().getShortClassName());
		return l;
	}

	@Test
	public void openDrawsTheClockAndShowsTheChosenParts() throws Exception {
		// The colour is an int, the way the map holds numbers. BACKGROUND points at a file that
		// doesn't exist.
		int red = 0xFFFF0000;
		open("COLOR", red, "VER ALARMA", "ON", "ESTADO ALARMA", "ON", "ALARMA", at(7, 30), "VER BATERIA", "ON", "FECHA", "ON",
				"CLIMA", "ON", "PANEL VISIBLE", "ON", "BACKGROUND DIR", Host.app().getFilesDir().getPath(), "BACKGROUND", "gone.jpg");
		assertTrue(pixels(canvas(main._panel_reloj), red) > 100);
		assertTrue(pixels(canvas(main._panel_sombra), 0xFF000000) > 1000); // 00.PNG's one shape
		// The missing background falls back to the 00.JPG asset, and that fallback is written back
		// to the settings file.
		assertTrue(((BitmapDrawable) main.layout.getBackground()).getBitmap().sameAs(asset("00.JPG")));
		assertEquals("00.JPG", saved().Get("BACKGROUND"));
		assertEquals(File.getDirAssets(), saved().Get("BACKGROUND DIR"));
		// An armed alarm at 07:30 shows its time with a different icon from the OFF label below.
		assertEquals(" 07:30 \uf0f3", text(main._hora));
		assertTrue(pixels(canvas(main._panel_fecha), red) > 10);
		assertTrue(shown(main._hora) && shown(main._bateria) && shown(main._panel_fecha) && shown(main._panel_clima)
				&& shown(main._panel_icono_clima) && shown(main._titulo) && shown(main._label1));
	}

	@Test
	public void openWithTheDefaultsHidesTheOptionalParts() {
		open(); // first run: every option OFF
		// With the alarm off, the label holds 08:00 and the OFF icon, but every optional part is
		// hidden.
		assertEquals(" 08:00 \uf1f6", text(main._hora));
		assertFalse(shown(main._hora) || shown(main._bateria) || shown(main._panel_fecha) || shown(main._panel_clima)
				|| shown(main._panel_icono_clima) || shown(main._titulo) || shown(main._label1));
	}

	@Test
	public void openWithAMissingEffectFallsBackTo00PNG() throws Exception {
		// A missing effect image falls back to 00.PNG from the assets, and that is saved.
		open("EFFECT DIR", Host.app().getFilesDir().getPath(), "EFFECT", "gone.png");
		assertTrue(pixels(canvas(main._panel_sombra), 0xFF000000) > 1000);
		assertEquals("00.PNG", saved().Get("EFFECT"));
		assertEquals(File.getDirAssets(), saved().Get("EFFECT DIR"));
	}

	@Test
	public void timer1RedrawsTheClockWhenTheMinuteChanges() {
		open();
		// At 07:59:31 the canvas is captured. The same Bitmap object stays through 07:59:58; 3 s
		// later, past 08:00, it has been redrawn with different pixels.
		Host.advance(1000);
		Bitmap before = canvas(main._panel_reloj);
		Host.advance(27_000); // 07:59:58
		assertSame(before, canvas(main._panel_reloj));
		Host.advance(3000);
		assertFalse(before.sameAs(canvas(main._panel_reloj)));
	}

	@Test
	public void tapOnTheClockSpeaksTheTimeAndShowsTheBarFor5Ticks() {
		// With the bar hidden, a tap speaks 07:59 and shows the title and the label. The title is
		// still shown 2 s later and both are gone by 2.5 s.
		open("VOZ", "ON", "IDIOMA", "EN", "PANEL VISIBLE", "OFF");
		ttsReady();
		view(main._panel_reloj).performClick();
		assertEquals("It's 07 hours, with 59 minutes", spoken());
		Host.advance(500);
		assertTrue(shown(main._titulo) && shown(main._label1));
		Host.advance(1500);
		assertTrue(shown(main._titulo));
		Host.advance(500);
		assertFalse(shown(main._titulo) || shown(main._label1));
	}

	@Test
	public void tapOnTheGearOpensSettingsUnlessOnTheLockScreen() {
		open("PANEL VISIBLE", "ON", "IDIOMA", "EN");
		view(main._titulo).performClick();
		assertEquals(ajustes.class, Host.nextStartedActivity());
		// Restricted input mode, the lock screen, blocks settings: nothing starts and a toast
		// explains why.
		shadowOf((KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		view(main._titulo).performClick();
		assertNull(Host.nextStartedActivity());
		assertEquals("Configuration disabled by lock screen. Go to the application to configure", lastToast());
	}

	@Test
	@Config(qualifiers = "es-rAR")
	public void tapOnTheDateToastsAndSpeaksTheFullDate() {
		open("FECHA", "ON", "VOZ", "ON"); // IDIOMA ES from the device's language
		ttsReady();
		view(main._panel_fecha).performClick();
		// The es-rAR qualifier makes the app use Spanish, so the toast and the speech give the
		// full Spanish date.
		assertEquals("Martes 10 de marzo de 2026", lastToast());
		assertEquals("Martes 10 de marzo de 2026", spoken());
	}

	@Test
	public void batteryChangesSetTheLabelAndLongPressTurnsItsColourOn() throws Exception {
		open("VER BATERIA", "ON", "IDIOMA", "EN");
		// At 30% unplugged the label shows its icon and percentage in COLOR's white.
		battery(30, false);
		assertEquals("\uf242 30%", text(main._bateria));
		assertEquals(0xFFFFFFFF, textColor(main._bateria)); // COLOR
		// The long press turns battery colour on. The orange shown at 30% becomes COLOR, is saved,
		// and colours the clock digits too.
		view(main._bateria).performLongClick();
		Host.idle();
		assertEquals("Battery color ON", lastToast());
		int orange = 0xC8C86400;
		assertEquals(orange, textColor(main._bateria));
		assertEquals(String.valueOf(orange), saved().Get("COLOR"));
		assertTrue(pixels(canvas(main._panel_reloj), orange) > 100);
	}

	@Test
	public void chargingAnimatesTheBatteryIconUntilUnplugged() {
		open("VER BATERIA", "ON", "COLOR BATERIA", "ON");
		// Plugged in, the label turns green and its icon changes every 350 ms. Once unplugged it
		// settles on a fixed icon within 1 s.
		battery(80, true);
		assertEquals(0xC800FF00, textColor(main._bateria));
		Host.advance(350);
		assertEquals("\uf243 80%", text(main._bateria));
		Host.advance(350);
		assertEquals("\uf242 80%", text(main._bateria));
		battery(80, false);
		Host.advance(1000);
		assertEquals("\uf240 80%", text(main._bateria));
	}

	@Test
	public void longPressOnTheBatteryTurnsItsColourOffBackToWhite() throws Exception {
		open("VER BATERIA", "ON", "COLOR BATERIA", "ON", "COLOR", 0xC8C86400, "VOZ", "ON", "IDIOMA", "ES");
		ttsReady();
		// Turning battery colour off toasts and speaks in Spanish. It saves OFF and resets COLOR
		// to -1, which is 0xFFFFFFFF, white.
		view(main._bateria).performLongClick();
		Host.idle();
		assertEquals("Color de bateria desactivado", lastToast());
		assertEquals("Color de bateria desactivado", spoken());
		assertEquals("OFF", saved().Get("COLOR BATERIA"));
		assertEquals("-1", saved().Get("COLOR"));
		assertEquals(0xFFFFFFFF, textColor(main._bateria));
	}

	@Test
	public void longPressOnTheAlarmTurnsItOffOrOpensTheAlarmEditor() throws Exception {
		open("VER ALARMA", "ON", "ESTADO ALARMA", "ON", "IDIOMA", "EN");
		// With the alarm on, the first long press turns it off and saves that. Once it is off, the
		// next long press asks for the alarm editor.
		view(main._hora).performLongClick();
		assertEquals("Alarm off", lastToast());
		assertEquals("OFF", saved().Get("ESTADO ALARMA"));
		assertEquals(" 08:00 \uf1f6", text(main._hora));
		view(main._hora).performLongClick();
		assertEquals(config.class, Host.nextStartedActivity());
	}

	@Test
	public void volumeKeysStepTheBrightnessWithin0And1() {
		open(); // BRILLO 1
		WindowManager.LayoutParams window = main.getWindow().getAttributes();
		assertEquals(1f, window.screenBrightness, 1e-6);
		// Each press steps the brightness by 0.1. Ten more downs clamp at 0 rather than going
		// negative, eleven ups stop at 1, and the final level is kept in BRILLO.
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0.9f, window.screenBrightness, 1e-6);
		for (int i = 0; i < 10; i++)
			key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0f, window.screenBrightness, 1e-6);
		for (int i = 0; i < 11; i++) {
			key(KeyEvent.KEYCODE_VOLUME_UP);
			assertTrue(window.screenBrightness <= 1f);
		}
		assertEquals(1f, window.screenBrightness, 1e-6);
		assertEquals(1.0, BA.ObjectToNumber(starter._config_data.Get("BRILLO")), 1e-9);
	}

	@Test
	public void backAsksBeforeQuittingAndYesExits() throws Exception {
		open("IDIOMA", "EN");
		// Yes finishes main, makes the starter stop itself and asks widgetservice to stop.
		back(DialogInterface.BUTTON_POSITIVE);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to quit?", shadowOf(d).getTitle().toString());
		ImageView icon = d.findViewById(android.R.id.icon);
		assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(asset("triangle-alert.png")));
		assertTrue(main.isFinishing());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(stoppedServices().containsAll(java.util.List.of(".starter", ".widgetservice")));
	}

	@Test
	public void backAnsweredNoStays() {
		open("IDIOMA", "EN");
		// No closes the dialog and leaves everything running; no service was asked to stop.
		back(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(main.isFinishing());
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertTrue(stoppedServices().isEmpty());
	}

	@Test
	public void backClosesTheForecastListFirst() throws Exception {
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < 35; i++) // the 3-hour slots the app reads
			list.append(i == 0 ? "" : ",").append("{\"dt\":0,\"dt_txt\":\"2026-03-10 09:00:00\",\"main\":{\"temp\":20,\"temp_min\":18,"
					+ "\"temp_max\":22,\"humidity\":50,\"pressure\":1013},\"wind\":{\"deg\":90,\"speed\":3},"
					+ "\"weather\":[{\"icon\":\"01d\",\"description\":\"clear\"}]}");
		// Written before open, so main finds a saved forecast. Tapping the weather panel shows the
		// list, and Back then hides it without opening the exit dialog.
		Files.writeString(new java.io.File(Host.app().getFilesDir(), "WEATHER.MAP").toPath(), "{\"city\":{},\"list\":[" + list + "]}");
		open("CLIMA", "ON");
		view(main._panel_clima).performClick();
		assertTrue(shown(main._lista_clima));
		back(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(shown(main._lista_clima));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backCancelsTheMotionSensorCountdown() throws Exception {
		SensorManager sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)); // else ESTADO SENSOR turns OFF
		open("IDIOMA", "EN", "ESTADO ALARMA", "ON");
		// With the alarm on, a long press on the clock starts the motion sensor countdown on a
		// black panel. Back cancels it, toasts, and saves the alarm as OFF.
		view(main._panel_reloj).performLongClick();
		assertTrue(shown(main._panel_negro));
		back(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(shown(main._panel_negro));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Motion sensor disabled.", lastToast());
		assertEquals("OFF", saved().Get("ESTADO ALARMA"));
	}

	@Test
	public void pauseStopsTheSensorsReschedulesAStoppedStarterAndUpdatesTheWidget() {
		SensorManager sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		open();
		// Both sensors are listened to while the screen is shown.
		assertEquals(2, shadowOf(sensors).getListeners().size());
		// A bound widget id with no view yet, so a view appearing after pause shows the widget was
		// updated.
		Host.startService(widgetservice.class); // a widget on the home screen
		AppWidgetManager widgets = AppWidgetManager.getInstance(Host.app());
		shadowOf(widgets).bindAppWidgetId(7, new ComponentName(Host.app(), widgetservice.widgetservice_BR.class));
		assertNull(shadowOf(widgets).getViewFor(7));
		service.onDestroy(); // Android stopped the starter
		// Pausing with the starter destroyed removes every sensor listener and schedules the
		// starter again through AlarmManager. The last scheduled alarm aimed at the starter is the
		// one checked.
		ac.pause();
		Host.idle();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		ShadowAlarmManager.ScheduledAlarm alarm = null;
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(starter.class.getName()))
				alarm = a;
		assertEquals(SystemClock.uptimeMillis() + 10_000, alarm.triggerAtTime); // in 10 s (the app's clock is the looper's)
		assertNotNull(shadowOf(widgets).getViewFor(7));
	}
}
