/*
 * Checks the ringing alarm screen, alarm_on, under Robolectric. Each test resets the process and
 * arms the alarm one minute ahead through the starter's shared settings map. It then runs the
 * looper past that minute so the starter asks for alarm_on, and starts that screen itself. Sound
 * is read from the one MediaPlayer captured when it is created, SMS from the SmsManager shadow,
 * and silencing from the saved WATCHME.MAP file. The tests then tap, pause or leave the screen and
 * advance the looper to see what stops, repeats or comes back.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the DateTime stand-in reads the clock the looper advances.
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
public class AlarmOnTest {
	/**
	 * The newest MediaPlayer the app created, set by the create listener in setUp. Tests read the
	 * ringing state from this one player only.
	 */
	private MediaPlayer player;

	@Before
	public void setUp() throws Exception {
		// Must run before anything touches the app's statics, so no state or queued callback from
		// an earlier test reaches this one.
		Host.newProcess();
		// Robolectric's player plays only sources it has media info for: give every source two seconds of sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Each new player replaces the last, so after ring() this holds the player the alarm made.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player = p);
		// Marks a SIM as ready with a serial, as the SMS assertions in these tests expect.
		TelephonyManager tm = Host.app().getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimSerialNumber("8954000000000000001");
	}

	/** Sets the alarm a minute ahead with the given settings (key, value, ...), waits for the starter to ring it, opens the screen. */
	private ActivityController<alarm_on> ring(String... settings) {
		// Launching starts the starter too, and _config_data is the map the alarm reads, so it is
		// filled after launch.
		ActivityController<main> main = Host.launch();
		Map cfg = starter._config_data;
		// DateTime.getNow follows the looper's clock here, so the alarm falls exactly 60_000 ms
		// after this moment.
		cfg.Put("ALARMA", DateTime.getNow() + 60_000);
		cfg.Put("ESTADO ALARMA", "ON");
		cfg.Put("ESTADO SMS", "ON");
		cfg.Put("CONTACT PHONE", "5550100");
		// Extra settings come in key, value pairs and override the defaults above; an odd count
		// throws on the missing value.
		for (int i = 0; i < settings.length; i += 2)
			cfg.Put(settings[i], settings[i + 1]);
		// Robolectric only records the start request the starter makes when the minute passes. The
		// test checks that request, then starts alarm_on itself.
		Host.advance(60_000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
		// main is paused and stopped, as Android does when alarm_on covers it.
		main.pause().stop();
		return Host.startActivity(alarm_on.class);
	}


	@Test
	public void ringsAtTheAlarmTimeUntilTheClockIsTapped() throws Exception {
		alarm_on a = ring("VIBRAR", "ON").get();
		Map cfg = starter._config_data;
		// The window must show over the lock screen, and the clock canvas must have more than 100
		// sampled pixels drawn.
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		assertTrue(Host.drawn((View) a._panel_reloj.getObject()) > 100);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// The toast and SMS texts are the defaults the app put in the map, so they are compared
		// with the map rather than with literals.
		assertEquals(cfg.Get("MENSAJE ALARMA"), ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100", sms.getDestinationAddress());
		assertEquals(cfg.Get("CONTACT TEXT"), sms.getText());
		// After 1.5 s at least one vibration has been asked for; the shadow keeps the length of
		// the last one, 500 ms.
		Host.advance(1500);
		Vibrator vibrator = Host.app().getSystemService(Vibrator.class);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());

		// A tap on the clock silences everything at once: the player stops, _sonando clears, the
		// wake lock is released and ESTADO ALARMA is written as OFF to disk.
		click(a._panel_reloj);
		assertFalse(player.isPlaying());
		assertFalse(starter._sonando);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("OFF", File.ReadMap(File.getDirInternal(), "WATCHME.MAP").Get("ESTADO ALARMA"));
		assertEquals(main.class, Host.nextStartedActivity());
		assertTrue(a.isFinishing());
		// Clears the recorded vibration, so after 3 s more the check sees only pulses asked for
		// after the tap (none), and no screen is asked for again.
		ShadowVibrator.reset();
		Host.advance(3000);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		assertNull(Host.nextStartedActivity());
	}

	@Test
	public void voiceAndBlinkTakeEffectWhileRinging() {
		alarm_on a = ring("VOZ", "ON", "IDIOMA", "ES", "PARPADEAR", "ON").get();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The shadow never calls TTS init by itself, so the test reports success and then idles to
		// run whatever the app queued after init.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		Host.idle();
		assertEquals("es", shadowOf(tts).getCurrentLanguage().getLanguage());
		assertEquals(starter._config_data.Get("MENSAJE ALARMA"), shadowOf(tts).getLastSpokenText());
		View clock = (View) a._panel_reloj.getObject();
		// Blinking hides the clock by 1.5 s and shows it again one second later.
		Host.advance(1500);
		assertFalse(clock.isShown());
		Host.advance(1000);
		assertTrue(clock.isShown());
		click(a._panel_reloj);
		// The same tap that silences the alarm also stops speech.
		assertTrue(shadowOf(tts).isStopped());
	}

	/** Leaving the screen silences it; the starter brings it back ringing, and the SMS isn't sent twice. */
	@Test
	public void leftWhileRingingItComesBackWithoutASecondSms() {
		ActivityController<alarm_on> c = ring();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertEquals("5550100", sms.getLastSentTextMessageParams().getDestinationAddress());
		// Clearing the first SMS means any second send would show up as a new last message.
		sms.clearLastSentTextMessageParams();
		// Leaving pauses and stops the screen, which silences the player.
		c.pause().stop();
		assertFalse(player.isPlaying());
		// While the alarm still rings, within 5 s the starter asks for alarm_on again; the new
		// screen plays but sends no second SMS.
		Host.advance(5000);
		assertEquals(alarm_on.class, Host.nextStartedActivity());
		Host.startActivity(alarm_on.class);
		assertTrue(player.isPlaying());
		assertNull(sms.getLastSentTextMessageParams());
	}

	/** The power button pauses the screen and resumes the same one: it rings, vibrates and blinks again. */
	@Test
	public void pausedAndResumedItRingsAgain() {
		ActivityController<alarm_on> c = ring("VIBRAR", "ON", "PARPADEAR", "ON");
		// Pause alone silences the player; resume and an idle start it again.
		c.pause();
		assertFalse(player.isPlaying());
		c.resume();
		Host.idle();
		assertTrue(player.isPlaying());
		// Cleared so that the 500 ms checked below comes from a pulse asked for after resume.
		ShadowVibrator.reset();
		View clock = (View) c.get()._panel_reloj.getObject();
		Host.advance(1500);
		assertFalse(clock.isShown());
		assertEquals(500, shadowOf(Host.app().getSystemService(Vibrator.class)).getMilliseconds());
	}
}
