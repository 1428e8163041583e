/*
 * Robolectric tests for the settings activity, ajustes. Each test starts from a fresh Host
 * process, reaches ajustes by clicking the title on main, and then acts on its wrapped views.
 * Results are checked three ways: the live map in starter._config_data, the persisted values read
 * through saved, and the toasts, dialogs, started activities and logs the shadows record. Several
 * tests change config after open() to show that a later event (a timer tick, pause, destroy or
 * back) picks up the new value.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.click;
import static ar.calvibex.relojdigitalite.Host.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AjustesTest {
	/**
	 * Launched by open() only when a test has not already launched it, so a test can set config or
	 * the manufacturer before main starts.
	 */
	private ActivityController<main> main;
	private ActivityController<ajustes> ac;
	private ajustes a;

	@Before
	public void setUp() throws Exception {
		// A new process per test keeps config, toasts and dialogs from leaking between tests.
		Host.newProcess();
	}

	/** The clock, then its gear (titulo) opens the settings. */
	private void open() {
		if (main == null)
			main = Host.launch();
		click(main.get()._titulo);
		// Confirms the click requested ajustes before Host.open creates it on top of main.
		assertEquals(ajustes.class, Host.nextStartedActivity());
		ac = Host.open(main, ajustes.class);
		a = ac.get();
	}


	/**
	 * Unwraps the wrapper's view; throws ClassCastException for a view that is not a compound
	 * button.
	 */
	static CompoundButton cb(ViewWrapper<?> w) {
		return (CompoundButton) w.getObject();
	}


	static Bitmap bitmap(ViewWrapper<?> w) {
		View v = (View) w.getObject();
		// An ImageView supplies its drawable and any other view its background; either one must be
		// a BitmapDrawable or the cast fails.
		return ((BitmapDrawable) (v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground())).getBitmap();
	}

	@Test
	public void openShowsTheSettingsAsStored() throws Exception {
		open();
		assertEquals("\uF1F6 08:00", cb(a._check_alarma).getText().toString());
		assertFalse(cb(a._check_alarma).isChecked());
		// The message records that the test device has no sensor.
		assertEquals("no sensor here", "\uF255 SENSOR", cb(a._check_sensor).getText().toString());
		assertEquals("VIBRATE", cb(a._check_vibrar).getText().toString());
		assertEquals("ALARM", ((TextView) a._lbl_titulo_alarma.getObject()).getText().toString());
		assertTrue(cb(a._radio_en).isChecked() && !cb(a._radio_es).isChecked());
		assertTrue(cb(a._radio_k).isChecked() && !cb(a._radio_c).isChecked());
		// No SIM is inserted by default, so the SMS check starts disabled.
		assertFalse("no SIM", ((View) a._checksms.getObject()).isEnabled());
		assertTrue(Host.drawn((View) a._panel_hora.getObject()) > 100);
		assertTrue(Host.drawn((View) a._panel_hora_portrait.getObject()) > 100);
		assertTrue(bitmap(a._img_background) != null && bitmap(a._img_effect_portrait) != null);
		// Only changing a setting shows a toast, so opening shows none.
		assertEquals("opening raises no change of setting", 0, ShadowToast.shownToastCount());
		// Opening has already persisted the units value, though nothing was clicked.
		assertEquals("K", saved("IDIOMA CLIMA"));
	}

	@Test
	public void missingImagesFallBackToTheBundledOnesAndAreSaved() throws Exception {
		main = Host.launch();
		// Config is changed after main launches so starter's map exists, and before open() so
		// ajustes finds both files missing.
		starter._config_data.Put("BACKGROUND DIR", File.getDirInternal());
		starter._config_data.Put("BACKGROUND", "deleted.jpg");
		starter._config_data.Put("EFFECT", "deleted.png");
		open();
		assertEquals("00.JPG", saved("BACKGROUND"));
		assertEquals(File.getDirAssets(), saved("BACKGROUND DIR"));
		assertEquals("00.PNG", saved("EFFECT"));
		Bitmap asset = BitmapFactory.decodeStream(Host.app().getAssets().open("00.JPG"));
		Bitmap shown = bitmap(a._img_background);
		// Comparing the centre pixel is enough to tell the bundled asset from any other image.
		assertEquals(asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void huaweiNoticeFirstButtonStopsShowingIt() throws Exception {
		ShadowBuild.setManufacturer("HUAWEI");
		main = Host.launch();
		// Posted before open() so it runs while open() advances the looper; it polls every 10 ms
		// until a dialog is showing, then clicks its positive button.
		BA.handler.post(new Runnable() {
			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d == null || !d.isShowing())
					BA.handler.postDelayed(this, 10);
				else
					d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
		});
		open();
		assertEquals("HUAWEI PROTECTED APPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The live map is updated at once, but the stored value only appears after the pause
		// below.
		assertEquals("OFF", starter._config_data.Get("MOSTRAR ALERTA HUAWEI"));
		ShadowAlertDialog.reset();
		click(a._check_vibrar);
		// After the notice has been turned off, toggling a check raises no dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		ac.pause();
		assertEquals("OFF", saved("MOSTRAR ALERTA HUAWEI"));
	}

	/**
	 * Scans every pixel for opaque pure red; returns false if none is found.
	 */
	static boolean red(ViewWrapper<?> w) {
		Bitmap b = bitmap(w);
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == 0xFFFF0000)
					return true;
		return false;
	}

	@Test
	public void timerRedrawsThePreviewsEachMinute() {
		open();
		starter._config_data.Put("COLOR", 0xFFFF0000);
		Host.advance(59_000);
		// The colour was set after open(), so the previews stay unchanged until the tick at 60 000
		// ms.
		assertFalse(red(a._panel_hora));
		Host.advance(1_000);
		assertTrue(red(a._panel_hora) && red(a._panel_hora_portrait));
	}

	@Test
	public void eachCheckStoresOnOrOffSavesAndRelabels() throws Exception {
		Host.insertSim();
		open();
		// Each row holds the view, its config key, and whether toggling it changes its label.
		Object[][] checks = { { a._check_alarma, "ESTADO ALARMA", true }, { a._checksms, "ESTADO SMS", true },
				{ a._check_sensor, "ESTADO SENSOR", true }, { a._check_opciones_visibles, "PANEL VISIBLE", true },
				{ a._check_color_bateria, "VER BATERIA", true }, { a._check_alertas_voz, "VOZ", true },
				{ a._check_vibrar, "VIBRAR", false }, { a._check_parpadear, "PARPADEAR", false }, { a._check_clima, "CLIMA", false },
				{ a._check_fecha, "FECHA", false }, { a._check_ver_alarma, "VER ALARMA", false } };
		for (Object[] c : checks) {
			CompoundButton b = cb((ViewWrapper<?>) c[0]);
			String label = b.getText().toString(), before = saved((String) c[1]);
			click((ViewWrapper<?>) c[0]);
			assertEquals(c[1].toString(), b.isChecked() ? "ON" : "OFF", saved((String) c[1]));
			// The stored value must flip, so a check that saved nothing would fail here even when
			// its state matches.
			assertNotEquals(c[1].toString(), before, saved((String) c[1]));
			assertEquals(c[1].toString(), c[2], !label.equals(b.getText().toString()));
		}
	}

	@Test
	public void smsCheckWithoutSimOnlyToasts() throws Exception {
		Host.insertSim();
		open();
		// The SIM is removed after open(), so the check is still enabled when clicked.
		shadowOf(Host.app().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(a._checksms);
		assertEquals("No SIM Card detected!", ShadowToast.getTextOfLatestToast());
		// The click only toasts, so the stored state keeps its earlier ON.
		assertEquals("ON", saved("ESTADO SMS"));
	}

	@Test
	public void radiosSetLanguageAndUnits() throws Exception {
		open();
		click(a._radio_es);
		assertEquals("ES", saved("IDIOMA"));
		assertFalse(cb(a._radio_en).isChecked());
		assertEquals("VIBRAR", cb(a._check_vibrar).getText().toString());
		assertEquals("MOSTRAR EN PANTALLA", ((TextView) a._lbl_titulo_otras.getObject()).getText().toString());
		click(a._radio_en);
		assertEquals("EN", saved("IDIOMA"));
		assertEquals("SHOW ON SCREEN", ((TextView) a._lbl_titulo_otras.getObject()).getText().toString());
		click(a._radio_c);
		assertEquals("C", saved("IDIOMA CLIMA"));
		assertFalse(cb(a._radio_k).isChecked());
		assertEquals("This change will take effect the next time you start the application", ShadowToast.getTextOfLatestToast());
		click(a._radio_k);
		// Clicking radio_k after a change stores F, not the K seen when the activity opened.
		assertEquals("F", saved("IDIOMA CLIMA"));
	}

	@Test
	public void previewsOpenSetcolorAndAlarmButtonOpensConfig() throws Exception {
		// Each row pairs a field name, without its underscore prefix, with the activity it should
		// start.
		Object[][] ways = { { "panel_hora", setcolor.class }, { "panel_hora_portrait", setcolor.class }, { "btn_set_alarma", config.class } };
		for (Object[] w : ways) {
			Host.newProcess();
			// Clearing main makes open() launch it again in the new process.
			main = null;
			open();
			starter._config_data.Put("BLUR", 7);
			click((ViewWrapper<?>) ajustes.class.getField("_" + w[0]).get(a));
			assertEquals(w[1], Host.nextStartedActivity());
			assertTrue(a.isFinishing());
			ac.pause().stop().destroy();
			// BLUR changed after open(), so this checks that the full lifecycle down to destroy
			// saved it.
			assertEquals("7", saved("BLUR"));
		}
	}

	@Test
	public void backSavesOpensMainAndUpdatesTheWidget() throws Exception {
		Host.startService(widgetservice.class);
		open();
		starter._config_data.Put("BLUR", 7);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertEquals("7", saved("BLUR"));
		assertEquals(main.class, Host.nextStartedActivity());
		assertTrue(a.isFinishing());
		// Clearing first means only the pause can produce the widget log line; the widget service
		// started earlier receives that update.
		ShadowLog.clear();
		ac.pause();
		Host.idle();
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Widget Update")));
	}
}
