/*
 * Checks the starter service under Robolectric: the defaults written on a first run, the keys
 * filled in on a later run, and the tick that sets the time and reschedules widgetservice. It also
 * checks the alarm opening alarm_on with the screen on and off, and the tick stopping on an error,
 * on task removal and on destroy. saveSettings writes WATCHME.MAP in the app's files folder before
 * the service starts, so the service reads it as an older version's settings. Some tests change
 * the default Locale, and tearDown restores it.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	/**
	 * Kept so that tearDown can put back the locale the tests change.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}


	/** A settings file as an older version saved it: no HUAWEI, MOSTRAR ALERTA HUAWEI or TEMP. */
	static void saveSettings(String... keyValues) throws Exception {
		java.io.File f = new java.io.File(Host.app().getFilesDir(), "WATCHME.MAP");
		// Every file holds these base keys; ALARMA 0 with ESTADO ALARMA OFF leaves the alarm off,
		// and pairs appended later with the same key are expected to win.
		StringBuilder sb = new StringBuilder("IDIOMA=EN\nIDIOMA CLIMA=C\nLAT=\nLON=\nESTADO ALARMA=OFF\nALARMA=0\n");
		for (int i = 0; i < keyValues.length; i += 2)
			sb.append(keyValues[i]).append('=').append(keyValues[i + 1]).append('\n');
		java.nio.file.Files.writeString(f.toPath(), sb);
	}

	@Test
	public void firstRunWritesDefaultsInTheDeviceLanguage() throws Exception {
		// In a French locale the defaults fall back to English, with K for the weather.
		Locale.setDefault(Locale.FRANCE);
		Host.startService(starter.class);
		Map m = saved();
		assertEquals("EN", m.Get("IDIOMA"));
		assertEquals("Wake up!", m.Get("MENSAJE ALARMA"));
		assertEquals("Call me!", m.Get("CONTACT TEXT"));
		assertEquals("K", m.Get("IDIOMA CLIMA"));
		// ALARMA holds epoch milliseconds; formatted in the default time zone, it reads 08:00.
		assertEquals("08:00", new java.text.SimpleDateFormat("HH:mm").format(Long.parseLong((String) m.Get("ALARMA"))));

		Host.newProcess();
		// Deleting the file makes the second start a first run again, this time in Spanish.
		new java.io.File(Host.app().getFilesDir(), "WATCHME.MAP").delete();
		Locale.setDefault(new Locale("es", "AR"));
		Host.startService(starter.class);
		assertEquals("ES", saved().Get("IDIOMA"));
		assertEquals("Buen Dia!", saved().Get("MENSAJE ALARMA"));
		assertEquals("C", saved().Get("IDIOMA CLIMA"));
	}

	@Test
	public void laterRunFillsInMissingKeys() throws Exception {
		saveSettings("FUENTE", "03.TTF");
		// With HUAWEI as the manufacturer, both HUAWEI keys default to ON, while FUENTE from the
		// file is kept.
		ShadowBuild.setManufacturer("HUAWEI");
		Host.startService(starter.class);
		Map m = saved();
		assertEquals("03.TTF", m.Get("FUENTE"));
		assertEquals("ON", m.Get("HUAWEI"));
		assertEquals("ON", m.Get("MOSTRAR ALERTA HUAWEI"));
		assertEquals("", m.Get("TEMP"));
	}

	@Test
	public void tickSetsTheTimeAndSchedulesTheWidget() {
		Host.startService(starter.class);
		long before = DateTime.getNow();
		Host.advance(1000);
		assertTrue(starter._hora >= before);
		// The tick stops widgetservice and schedules an RTC_WAKEUP alarm aimed at widgetservice,
		// 10 s after _hora within 1 s.
		assertEquals(widgetservice.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
		ShadowAlarmManager.ScheduledAlarm a = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		assertEquals(starter._hora + 10000, a.triggerAtTime, 1000);
		Intent i = shadowOf(a.operation).getSavedIntent();
		assertEquals(widgetservice.class.getName(), i.getComponent().getClassName());
	}

	/** Sets the alarm to the minute of the next tick, away from a minute's end. */
	static void alarmAtNextTick() throws Exception {
		// Waits out the last 3 s of a minute, so the 1 s advance that follows still lands in the
		// alarm's minute.
		while (DateTime.getNow() % 60000 > 57000)
			Thread.sleep(200);
		saveSettings("ESTADO ALARMA", "ON", "ALARMA", String.valueOf(DateTime.getNow()));
	}

	static ShadowPowerManager power() {
		return shadowOf((PowerManager) Host.app().getSystemService(Context.POWER_SERVICE));
	}

	@Test
	public void alarmOpensAtItsMinuteAndComesBack() throws Exception {
		alarmAtNextTick();
		// With the screen on, alarm_on opens on the first tick.
		power().setIsScreenOn(true);
		Host.startService(starter.class);
		Host.advance(1000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
		Host.advance(1000); // the alarm rings, alarm_on is not in front: back after 3 s
		assertNull(Host.nextStartedActivity());
		Host.advance(3000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
	}

	@Test
	public void alarmWithTheScreenOffWakesTheDeviceFirst() throws Exception {
		alarmAtNextTick();
		// With the screen off, the first tick takes a wake lock instead, and alarm_on opens only
		// about 5 s later.
		power().setIsScreenOn(false);
		Host.startService(starter.class);
		Host.advance(1000);
		assertNull(Host.nextStartedActivity());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Host.advance(4000);
		assertNull(Host.nextStartedActivity());
		Host.advance(1000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
	}

	@Test
	public void errorsAndTheEndStopTheTick() throws Exception {
		saveSettings("ALARMA", "08:00"); // unreadable: the tick fails
		Host.startService(starter.class);
		assertThrows(RuntimeException.class, () -> Host.advance(1000));
		// The failing tick leaves _timer1 disabled.
		assertFalse(starter._timer1.getEnabled());

		Host.newProcess();
		saveSettings();
		starter s = Host.startService(starter.class);
		// Removing the task stops the timer; a new start enables it again, and onDestroy stops it.
		s.onTaskRemoved(new Intent());
		assertFalse(starter._timer1.getEnabled());
		s = Host.startService(starter.class); // Android creates it again
		assertTrue(starter._timer1.getEnabled());
		s.onDestroy();
		assertFalse(starter._timer1.getEnabled());
	}
}
