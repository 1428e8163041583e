/*
 * Places the app's home-screen widget through Robolectric's shadow AppWidgetManager and checks the
 * images its service draws into four ImageViews, how often they are redrawn, what each tap opens
 * and what removal stops. Robolectric only records the services the app starts and stops, so serve
 * plays Android's part: it creates, starts and destroys them and keeps the live ones in running.
 * broadcast, place and tap each end by idling the main looper and then calling serve, so a test
 * sees the state after every service start that the action caused. The clock is set to 10:00:30,
 * and instrumenting the B4A keywords package makes the app read that clock.
 */
package ar.calvibex.relojdigitalite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/** The home-screen widget, with Robolectric's AppWidgetManager as the launcher that hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
public class WidgetTest {
	/**
	 * ID is the widget id most tests use; the others are the four image views of the widget's
	 * layout.
	 */
	static final int ID = 7, HORA = R.id.widgetservice_img_hora, FECHA = R.id.widgetservice_img_fecha,
			TEMP = R.id.widgetservice_img_temp, ALARMA = R.id.widgetservice_img_alarma;
	ComponentName provider;
	AppWidgetManager awm;
	/**
	 * Services now running, keyed by class name; serve adds one on its first start and removes it
	 * when it is stopped.
	 */
	final HashMap<String, Service> running = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		Host.setClock(2025, 9, 17, 10, 0, 30); // a Wednesday
		provider = new ComponentName(Host.app(), widgetservice.widgetservice_BR.class);
		awm = AppWidgetManager.getInstance(Host.app());
	}

	/** Android's part: each service the app starts gets the start (created first if not running); each it stops is destroyed. */
	void serve() throws Exception {
		// Repeats until a pass finds neither a stop nor a start, idling the main looper after each
		// pass, since a start or destroy can start or stop further services.
		for (boolean more = true; more; Host.idle()) {
			more = false;
			// Stops go before starts in each pass, so a service stopped and started again is
			// destroyed and then created anew.
			for (Intent i; (i = shadowOf(Host.app()).getNextStoppedService()) != null; more = true) {
				Service s = running.remove(i.getComponent().getClassName());
				if (s != null)
					s.onDestroy();
			}
			for (Intent i; (i = shadowOf(Host.app()).getNextStartedService()) != null; more = true) {
				Service s = running.get(i.getComponent().getClassName());
				// A running service gets only onStartCommand, as on Android; one not running is
				// first built with the start intent and created.
				if (s == null)
					running.put(i.getComponent().getClassName(), s = Robolectric.buildService(
							Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().get());
				// Every start is given flags 0 and startId 1.
				s.onStartCommand(i, 0, 1);
			}
		}
	}

	/** The launcher's broadcast to the widget's provider. */
	void broadcast(String action, int id) throws Exception {
		// An explicit component, so only the widget's provider receives it, carrying the one id
		// the way a launcher sends it.
		Host.app().sendBroadcast(new Intent(action).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		Host.idle();
		serve();
	}

	void place(int id) throws Exception {
		// Binding the id to the provider is what lets getViewFor return this widget's views; the
		// update broadcast then asks the app to draw it.
		shadowOf(awm).bindAppWidgetId(id, provider);
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
	}

	Bitmap image(int id, int view) {
		// The bitmap in one ImageView of the widget's views now; a redraw can put in a new bitmap
		// object, so tests compare both identity and pixels.
		return ((BitmapDrawable) ((ImageView) shadowOf(awm).getViewFor(id).findViewById(view)).getDrawable()).getBitmap();
	}

	Class<?> tap(int view) throws Exception {
		shadowOf(awm).getViewFor(ID).findViewById(view).performClick();
		Host.idle();
		serve();
		// The class of the activity the tap started, read after the services the tap caused have
		// run.
		return Host.nextStartedActivity();
	}

	@Test
	public void placeShowsTimeDateTemperatureAndMonth() throws Exception {
		place(ID);
		assertTrue(widgetservice._widget_activo);
		// 294 × 144 for the time, 98 × 72 for each of the other three images.
		assertEquals(294, image(ID, HORA).getWidth());
		assertEquals(144, image(ID, HORA).getHeight());
		for (int v : new int[] {FECHA, TEMP, ALARMA}) {
			assertEquals(98, image(ID, v).getWidth());
			assertEquals(72, image(ID, v).getHeight());
		}
		// More than 300 white pixels means text was drawn; the temperature image has none before
		// any reading.
		for (int v : new int[] {HORA, FECHA, ALARMA})
			assertTrue(Host.countColour(image(ID, v), 0xffffff) > 300);
		assertEquals(0, Host.countColour(image(ID, TEMP), 0xffffff)); // no reading yet
	}

	@Test
	public void timerRedrawsEverySecond() throws Exception {
		place(ID);
		// From 10:00:30, one second later (10:00:31) the image is a new bitmap with the same
		// pixels; 30 s more reach 10:01:01, where the minute shown changes.
		Bitmap before = image(ID, HORA);
		Host.advance(1000);
		assertNotSame(before, image(ID, HORA));
		assertArrayEquals(Host.pixels(before), Host.pixels(image(ID, HORA)));
		Host.advance(30_000); // 10:01
		assertFalse(Arrays.equals(Host.pixels(before), Host.pixels(image(ID, HORA))));
	}

	@Test
	public void refreshWaitsForTheScreensAndHostUpdatesGetTheLastImages() throws Exception {
		place(ID);
		ActivityController<setcolor> sc = Host.startActivity(setcolor.class);
		Bitmap before = image(ID, HORA);
		Common.CallSubDelayed(starter.processBA, widgetservice.class, "UpDate_Widget"); // as starter, main, config, ajustes do
		Host.idle();
		assertSame(before, image(ID, HORA)); // setcolor is in front
		sc.pause(); // setcolor closes and asks for the refresh
		Host.idle();
		// Once setcolor has paused, the delayed call runs and the time image is replaced.
		assertNotSame(before, image(ID, HORA));
		// a second widget: the host asks for an update and gets the images already drawn
		place(8);
		// Widget 8's update gets the very bitmap objects drawn for widget 7, not new drawings.
		assertSame(image(ID, FECHA), image(8, FECHA));
	}

	@Test
	public void tapsOpenTheirScreens() throws Exception {
		place(ID);
		assertEquals(main.class, tap(HORA));
		assertEquals(setcolor.class, tap(FECHA));
		assertEquals(config.class, tap(ALARMA));
		assertEquals(main.class, tap(TEMP));
	}

	@Test
	public void removalStopsTheService() throws Exception {
		place(ID);
		// The disabled broadcast makes the app stop its service; serve's stop loop then destroys
		// it and drops it from running.
		broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED, ID);
		assertFalse(widgetservice._widget_activo);
		assertFalse(running.containsKey(widgetservice.class.getName())); // stopped
		assertFalse(widgetservice._timer_hora.getEnabled()); // its one-second timer stops with it
		Bitmap last = image(ID, HORA);
		// Two seconds after removal the same bitmap object is still shown, so nothing redraws.
		Host.advance(2000);
		assertSame(last, image(ID, HORA));
	}

	@Test
	public void dateAndMonthAreCapitalsWithoutAccentsOrDots() throws Exception {
		Locale device = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("es")); // "mié 17", "sept 2025": both show "MIE 17", "SEPT 2025"
			place(ID);
			// With the alarm off, the ALARMA image holds the month and year, hence mes.
			int[] fecha = Host.pixels(image(ID, FECHA)), mes = Host.pixels(image(ID, ALARMA));
			Locale.setDefault(new Locale("ro")); // "mie. 17", "sept. 2025"
			Host.advance(1000);
			assertArrayEquals(fecha, Host.pixels(image(ID, FECHA)));
			assertArrayEquals(mes, Host.pixels(image(ID, ALARMA)));
			Locale.setDefault(Locale.ITALIAN); // "mer 17"
			Host.advance(1000);
			assertFalse(Arrays.equals(fecha, Host.pixels(image(ID, FECHA))));
		} finally {
			// The default locale is JVM-wide, so it is restored even when an assertion fails, or
			// later tests would draw in Italian.
			Locale.setDefault(device);
		}
	}

	@Test
	public void temperatureLosesItsLastCharacterAndAlarmShowsItsTime() throws Exception {
		place(ID);
		int[] month = Host.pixels(image(ID, ALARMA));
		// "21.5°" and "21.5C" both become "21.5" once the last character goes, so their images
		// match; "21.5" becomes "21." and differs.
		starter._config_data.Put("TEMP", "21.5°");
		Host.advance(1000);
		int[] t = Host.pixels(image(ID, TEMP));
		starter._config_data.Put("TEMP", "21.5C");
		Host.advance(1000);
		assertArrayEquals(t, Host.pixels(image(ID, TEMP)));
		starter._config_data.Put("TEMP", "21.5");
		Host.advance(1000);
		assertFalse(Arrays.equals(t, Host.pixels(image(ID, TEMP))));
		// With the alarm on, the same image shows the alarm's time in place of the month.
		starter._config_data.Put("ESTADO ALARMA", "ON");
		Host.advance(1000);
		assertFalse(Arrays.equals(month, Host.pixels(image(ID, ALARMA))));
	}

	@Test
	public void temperatureTapOpensMainOnTheForecastList() throws Exception {
		// a forecast downloaded earlier, as the starter saves it: the answer of the forecast server stand-in
		HttpServer server = weather.ForecastServer.start(Paths.get("stubs/weather/readings.txt"), 0);
		// units=imperial and lang=en, as for an English device; the server is stopped in finally
		// even when the copy fails.
		try (InputStream in = new URL("http://127.0.0.1:" + server.getAddress().getPort()
				+ "/data/2.5/forecast?lat=-34.6&lon=-58.4&units=imperial&lang=en").openStream()) {
			Files.copy(in, new java.io.File(Host.app().getFilesDir(), "WEATHER.MAP").toPath());
		} finally {
			server.stop(0);
		}
		place(ID);
		assertEquals(main.class, tap(TEMP)); // main isn't running: opened, then the list shows once it is in front
		main main = Host.startActivity(main.class).get();
		View list = (View) main._lista_clima.getObject();
		assertEquals(View.VISIBLE, list.getVisibility());
		// Hidden by hand, so the second tap, with main already running, must show the list again.
		list.setVisibility(View.GONE);
		assertEquals(main.class, tap(TEMP));
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
