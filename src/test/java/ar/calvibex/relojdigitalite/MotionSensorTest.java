/*
 * Drives the main screen's long-press countdown under Robolectric and checks the four ways it can
 * be cancelled before the alarm screen opens. setUp starts a fresh process and adds fake
 * accelerometer and proximity sensors to the shadow SensorManager before main is launched. It then
 * saves an armed alarm and long-presses the clock panel, so every test begins with the black panel
 * up and the countdown running. send pushes one sensor reading to the registered listeners and
 * drains the looper. assertStopped then confirms that nothing opens even well past the countdown's
 * end.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MotionSensorTest {
	private SensorManager sensors;
	private Sensor accelerometer, proximity;
	private main main;
	private View black;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		sensors = Host.app().getSystemService(SensorManager.class);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		// The sensors are added before Host.launch, so they already exist when main starts.
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(proximity);
		main = Host.launch().get();
		// an alarm armed for later: the Back and accelerometer cancels switch it off
		starter._config_data.Put("ALARMA", DateTime.getNow() + DateTime.TicksPerHour);
		starter._config_data.Put("ESTADO ALARMA", "ON");
		// Saving writes the armed alarm to the settings file, which the cancel tests later read
		// back through saved.
		starter._save_config();
		black = (View) main._panel_negro.getObject();
		((View) main._panel_reloj.getObject()).performLongClick();
		// Drains the looper so the long-click's work is done before any test starts checking.
		Host.idle();
	}

	/** The ring counts "STARTING" for 10 s, then "ALARM" for 5 min (the looper clock drifts a little with each frame drawn). */
	@Test
	public void longPressCountsDownToTheAlarm() {
		assertTrue(black.isShown());
		assertSame(main._progress.getObject(), ((ViewGroup) black).getChildAt(0));
		assertEquals("STARTING", main._progress.getBottomText());
		// 11 s crosses the 10 s STARTING phase with a second to spare.
		Host.advance(11_000);
		assertEquals("ALARM", main._progress.getBottomText());
		// 10 s plus 290 s stays short of the end of the 5 min ALARM phase, so nothing has opened
		// yet; the next 20 s carry it past with room for clock drift.
		Host.advance(290_000);
		assertNull(Host.nextStartedActivity());
		Host.advance(20_000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
		assertFalse(black.isShown());
	}

	/** The countdown is over: the black panel is gone and the alarm screen doesn't open. */
	private void assertStopped() {
		assertFalse(black.isShown());
		// 320 s goes past the whole 10 s plus 5 min countdown with slack, so a timer still running
		// would have started alarm_on by now.
		Host.advance(320_000);
		assertNull(Host.nextStartedActivity());
	}


	private void send(Sensor sensor, float... values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
		// idle runs whatever the listener posted to the main looper, so the toast and saved state
		// are ready to check.
		Host.idle();
	}

	@Test
	public void movingThePhoneCancels() throws Exception {
		Host.advance(11_000);
		// The test expects main to treat the reading 5, 5, 15 as the phone being moved.
		send(accelerometer, 5, 5, 15);
		assertEquals("OFF", saved("ESTADO ALARMA"));
		assertEquals("Motion sensor disabled", ShadowToast.getTextOfLatestToast());
		assertStopped();
	}

	@Test
	public void coveringTheProximitySensorCancels() {
		Host.advance(11_000);
		// A proximity distance of 0 is the reading for a covered sensor.
		send(proximity, 0);
		assertEquals("Motion sensor disabled", ShadowToast.getTextOfLatestToast());
		assertStopped();
	}

	@Test
	public void tappingTheBlackPanelCancelsDuringAlarm() {
		// The first tap comes during STARTING and must not cancel, so the panel stays shown; only
		// a tap after 11 s, in the ALARM phase, stops it.
		black.performClick();
		Host.idle();
		assertTrue(black.isShown());
		Host.advance(11_000);
		black.performClick();
		Host.idle();
		assertEquals("Motion sensor disabled", ShadowToast.getTextOfLatestToast());
		assertStopped();
	}

	@Test
	public void backCancels() throws Exception {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		// The Back path's toast ends with a full stop, unlike the sensor and tap paths.
		assertEquals("Motion sensor disabled.", ShadowToast.getTextOfLatestToast());
		// Back also writes ESTADO ALARMA OFF to the settings file.
		assertEquals("OFF", saved("ESTADO ALARMA"));
		assertStopped();
	}
}
