/*
 * Runs the real app for a fixed wall-clock time, so its behaviour and its final screen can be
 * looked at. System properties can seed a network location, a sticky battery broadcast and an HTTP
 * proxy for the weather requests. The clock is then launched, and the looper is pumped in 100 ms
 * steps for the given seconds. Finally the window is drawn and saved as target/screen.png.
 */
package ar.calvibex.relojdigitalite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: mvn test -Dtest=Launch [-Dseconds=20]
 * [-Dlocation=lat,lon] [-Dbattery=percent] [-Dweather=host:port]. Not named like a test, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		// Sends the app's log output to the console.
		ShadowLog.stream = System.out;
		String location = System.getProperty("location");
		if (location != null) {
			LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
			Location l = new Location(LocationManager.NETWORK_PROVIDER);
			// location is "lat,lon"; a value without a comma throws ArrayIndexOutOfBoundsException
			// here.
			l.setLatitude(Double.parseDouble(location.split(",")[0]));
			l.setLongitude(Double.parseDouble(location.split(",")[1]));
			shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
			shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
		}
		// -1 when unset, so the battery broadcast is sent only when a percentage is given.
		int battery = Integer.getInteger("battery", -1);
		if (battery >= 0)
			Host.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, battery).putExtra(BatteryManager.EXTRA_SCALE, 100));
		String weather = System.getProperty("weather");
		if (weather != null) {
			// host:port becomes the JVM's HTTP proxy, so the app's plain http requests go to that
			// address.
			System.setProperty("http.proxyHost", weather.split(":")[0]);
			System.setProperty("http.proxyPort", weather.split(":")[1]);
		}
		main main = Host.launch().get();
		// Real seconds, 10 by default.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 10);
		while (System.currentTimeMillis() < end) {
			// Each pass moves the looper 100 ms and then sleeps 100 ms, so app time keeps pace
			// with real time and work from other threads can post back.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		View screen = main.getWindow().getDecorView();
		// The decor view is drawn into a bitmap of its own size, so the PNG holds the whole window
		// at the end of the run.
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
