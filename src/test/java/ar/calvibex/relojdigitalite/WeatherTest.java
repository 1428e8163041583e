/*
 * Runs the app's weather path end to end under Robolectric. A local HTTP server answers each
 * forecast request from a temporary readings file, and each test checks what the starter saves
 * (the location, WEATHER.MAP, the TEMP entry of _config_data) and what main draws from it. setUp
 * starts a fresh process, then the readings, then the server, and tearDown undoes them, so every
 * test begins with one reading of 21. Downloads end on a worker thread: awaitJobs counts their
 * JobDone log lines and then lets the main looper deliver them, while Host.advance moves the clock
 * past the half-hour download timer. Settings are changed by writing WATCHME.MAP with save,
 * normally followed by a new process through restartWith.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The forecast comes from weather.ForecastServer, reached as the JVM's HTTP proxy; the app's URL stays. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	/**
	 * Temporary file the server answers from; feed and the tests rewrite it between downloads, so
	 * each download sees the text written last.
	 */
	private Path readings;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		readings = Files.createTempFile("readings", ".txt");
		// Written before the server starts, so the very first request already finds a reading of
		// 21.
		feed(21);
		// The port is not fixed here; it is read back from the server's address for the proxy
		// setting below.
		server = weather.ForecastServer.start(readings, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() throws Exception {
		// The proxy properties are JVM-wide, so they must be cleared, or a later test would send
		// its requests to this closed port.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		Files.delete(readings);
	}

	/** One reading for every slot. */
	void feed(double celsius) throws Exception {
		// Replaces the whole file with one line whose second field is celsius; the two
		// descriptions split by | are the ones the tests find in WEATHER.MAP for Spanish and for
		// English.
		Files.writeString(readings, "0 " + celsius + " 60 1013 3 180 01d 0 0 cielo claro|clear sky\n");
	}

	static int jobsDone() {
		// Counts every JobDone line under the B4A tag logged so far in the test, so callers pass
		// the running total (1, 2, 3), not the number of new jobs.
		return (int) ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith("JobDone")).count();
	}

	/** Waits until n jobs have ended on their worker thread, then runs their JobDone on the main thread. */
	static void awaitJobs(int n) throws Exception {
		// Gives up with a failed assertion after 10 s of polling every 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (jobsDone() < n) {
			assertTrue("no JobDone", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		// While the main looper is still idle the ended job's result may not have been posted yet;
		// up to 20 waits of 10 ms give it that chance before Host.idle runs whatever is queued.
		for (int i = 0; i < 20 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		Host.idle();
	}

	static String weatherFile() throws Exception {
		return File.ReadString(File.getDirInternal(), "WEATHER.MAP");
	}


	/** Changes the saved settings as the settings screens do. */
	static void save(String... keyValues) throws Exception {
		// Starts from the saved map, so keys not named keep their values; keyValues alternates key
		// and value, and an odd count fails on the missing value.
		Map m = saved();
		for (int i = 0; i < keyValues.length; i += 2)
			m.Put(keyValues[i], keyValues[i + 1]);
		File.WriteMap(File.getDirInternal(), "WATCHME.MAP", m);
	}

	/** A first run writes the defaults; the app then starts again with these settings. */
	static void restartWith(String... keyValues) throws Exception {
		Host.startService(starter.class);
		save(keyValues);
		Host.newProcess();
	}

	static Bitmap picture(View v) {
		// A copy, so later drawing into the view's own bitmap can't change a picture already taken
		// and sameAs really compares two moments; the background must be a BitmapDrawable or the
		// cast fails.
		return ((BitmapDrawable) v.getBackground()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}

	static boolean blank(Bitmap b) {
		// A fresh ARGB_8888 bitmap has every pixel at 0, so blank means nothing at all was drawn.
		return b.sameAs(Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888));
	}

	@Test
	public void foundLocationIsSavedAndAsksForTheWeather() throws Exception {
		LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(-34.6);
		l.setLongitude(-58.4);
		// Only the network provider is enabled, with a last location of -34.6, -58.4, which the
		// starter must find on its first run.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
		Host.startService(starter.class); // first run, device in English: units K
		// Saved as text, with the degrees exactly as the location gave them.
		assertEquals("-34.6", saved().Get("LAT"));
		assertEquals("-58.4", saved().Get("LON"));
		awaitJobs(1);
		// The coordinates come back inside the saved answer, which shows the request carried them.
		assertTrue(weatherFile().contains("\"coord\":{\"lat\":-34.6,\"lon\":-58.4}"));
		assertTrue(weatherFile().contains("clear sky"));
		// 69.8 is 21 × 9/5 + 32: on this English device the reading of 21 comes back in
		// Fahrenheit.
		assertEquals("69.8°", starter._config_data.Get("TEMP"));
	}

	@Test
	public void withoutLocationServiceMainToldWhy() throws Exception {
		Host.launch();
		Robolectric.buildService(starter.class).create(); // Android creates the starter again while main is in front
		// No provider is enabled and nothing is saved, so no download is even tried.
		assertEquals("No location service. Activate the GPS at least once to obtain the location. Weather not available",
				ShadowToast.getTextOfLatestToast());
		assertFalse(File.Exists(File.getDirInternal(), "WEATHER.MAP"));

		// With a saved location the starter falls back on it and downloads.
		save("LAT", "-34.6", "LON", "-58.4");
		Robolectric.buildService(starter.class).create();
		assertEquals("No location service. Using last known location.", ShadowToast.getTextOfLatestToast());
		awaitJobs(1);
		assertTrue(weatherFile().contains("\"lat\":-34.6"));
	}

	static long widgetUpdates() {
		return ShadowLog.getLogsForTag("B4A").stream().filter(m -> m.msg.equals("Widget Update")).count();
	}

	@Test
	public void downloadWritesWeatherAndTempEveryHalfHour() throws Exception {
		// Spanish with IDIOMA CLIMA C gives the reading as it stands (21°) and the Spanish
		// description.
		restartWith("LAT", "-34.6", "LON", "-58.4", "IDIOMA", "ES", "IDIOMA CLIMA", "C");
		Host.startService(starter.class);
		awaitJobs(1);
		assertTrue(weatherFile().contains("cielo claro"));
		assertEquals("21°", starter._config_data.Get("TEMP"));
		// 30 × 60 × 1000 ms is the half hour between downloads; the next download finds the new
		// reading of 25.5.
		feed(25.5);
		Host.advance(30 * 60 * 1000);
		awaitJobs(2);
		assertEquals("25.5°", starter._config_data.Get("TEMP"));

		Host.startService(widgetservice.class); // a widget on the home screen, no screen of the app in front
		// Counted after the widget service's own start, so only the update that follows the new
		// download is measured.
		long updates = widgetUpdates();
		Robolectric.buildService(starter.class).create(); // created again, it downloads at once
		awaitJobs(3);
		assertEquals(updates + 1, widgetUpdates());
	}

	@Test
	public void failedDownloadKeepsTheWeather() throws Exception {
		restartWith("LAT", "-34.6", "LON", "-58.4");
		Host.startService(starter.class);
		awaitJobs(1);
		String before = weatherFile();
		Object temp = starter._config_data.Get("TEMP");

		// First a 500 answer, then no server at all; each failed job still logs JobDone, which is
		// why the count still reaches 2 and then 3.
		Files.writeString(readings, "# no readings: the server answers 500\n");
		Host.advance(30 * 60 * 1000);
		awaitJobs(2);
		server.stop(0);
		Host.advance(30 * 60 * 1000);
		awaitJobs(3);
		// Both the file and TEMP must still be those of the first, good download.
		assertEquals(before, weatherFile());
		assertEquals(temp, starter._config_data.Get("TEMP"));
	}

	/** Main with CLIMA ON, after the weather was downloaded. */
	main openMainWithWeather() throws Exception {
		// CLIMA ON makes main show the weather; the first download is awaited before main starts,
		// so main opens with a reading.
		restartWith("LAT", "-34.6", "LON", "-58.4", "CLIMA", "ON", "IDIOMA CLIMA", "C");
		Host.startService(starter.class);
		awaitJobs(1);
		return Host.startActivity(main.class).get();
	}

	@Test
	public void mainDrawsIconAndTemperature() throws Exception {
		main main = openMainWithWeather();
		// Both panels' backgrounds must hold drawn bitmaps, not empty ones.
		assertFalse(blank(picture((View) main._panel_icono_clima.getObject())));
		Bitmap temp = picture((View) main._panel_clima.getObject());
		assertFalse(blank(temp));
		assertEquals("21°", main._temperatura);

		// The second JobDone is the starter's new download; by the third another half hour has
		// passed and main has read 25.
		feed(25);
		Host.advance(30 * 60 * 1000); // the starter downloads again
		awaitJobs(2);
		Host.advance(30 * 60 * 1000); // main's Timer_Clima reads it
		awaitJobs(3);
		assertEquals("25°", main._temperatura);
		assertFalse(temp.sameAs(picture((View) main._panel_clima.getObject()))); // redrawn while main stays in front
	}

	@Test
	@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
	public void mainShowsTheSlotOfNowFromAnOlderForecast() throws Exception {
		// Two readings: the line whose first field is 9 holds 30 and must be the one main picks
		// with its clock 9 hours on, not the line at 0 with 21.
		Files.writeString(readings, "0 21 60 1013 3 180 01d 0 0 a|a\n9 30 60 1013 3 180 01d 0 0 b|b\n");
		// The method's Config instruments the B4A keywords package so that its reads of the
		// current time follow Robolectric's clock, which is how this SystemClock change reaches
		// the app.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 9 * 3600_000L); // the app's clock 9 h on
		openMainWithWeather();
		assertEquals("30°", main._temperatura);
	}

	@Test
	public void forecastListPagesAndCloses() throws Exception {
		main main = openMainWithWeather();
		View list = (View) main._lista_clima.getObject();
		((View) main._panel_clima.getObject()).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		// The first page, taken right after the tap on the temperature panel opened the list.
		Bitmap first = picture(list);
		assertFalse(blank(first));

		((View) main._panel_siguiente.getObject()).performClick();
		// One step forward and one back give back the first picture, so the page drawn depends
		// only on the slot shown.
		assertFalse(first.sameAs(picture(list)));
		((View) main._panel_anterior.getObject()).performClick();
		assertTrue(first.sameAs(picture(list)));
		((View) main._panel_anterior.getObject()).performClick(); // wraps to slot 35
		Bitmap last = picture(list);
		assertFalse(first.sameAs(last));
		((View) main._panel_siguiente.getObject()).performClick(); // and back to 0
		assertTrue(first.sameAs(picture(list)));

		// Back pressed while the list is open must hide it; Host.idle runs what the press posted.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertNotEquals(View.VISIBLE, list.getVisibility());
	}
}
