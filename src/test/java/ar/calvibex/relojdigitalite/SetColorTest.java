/*
 * Exercises the appearance editor setcolor on a 720 x 1280 screen: its captions, the two clock
 * previews, the colour palette, the alpha and blur bars, stepping through and picking backgrounds,
 * mask layers and fonts, the sound dialog and the volume and Back keys. Each test starts a fresh
 * process at a fixed clock with starter already running, then opens setcolor through its
 * ActivityController. Helpers read a preview's background bitmap, move a seek bar and put pictures
 * on external storage. Other helpers answer the image chooser by replaying the pause, result and
 * resume cycle, and answer the sound dialog by queueing the reply ahead of the click that opens
 * it. Results are checked through saved settings and pixel counts of known colours.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.click;
import static ar.calvibex.relojdigitalite.Host.saved;
import static ar.calvibex.relojdigitalite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

/** The appearance editor (setcolor) on a 720 x 1280 px phone, opened as ajustes and the widget open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class SetColorTest {
	/**
	 * Opaque ARGB colours counted in the previews to tell which background image is drawn.
	 */
	static final int BG00 = 0xff11204b, BG01 = 0xff1d4a1f, BG0 = 0xff4a100f; // 00.JPG, 01.JPG, 0.JPG
	ActivityController<setcolor> ac;
	setcolor sc;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// At 30 s past the minute, a 60 s advance always crosses exactly one minute change.
		Host.setClock(2025, 9, 17, 10, 0, 30);
		Host.startService(starter.class);
		ac = Host.startActivity(setcolor.class);
		sc = ac.get();
	}



	static Bitmap preview(ViewWrapper<?> w) {
		// The preview is the view's background, which is expected to be a BitmapDrawable; any
		// other drawable fails the cast.
		return ((BitmapDrawable) ((View) w.getObject()).getBackground()).getBitmap();
	}


	static void slide(ViewWrapper<?> w, int value) {
		((SeekBar) w.getObject()).setProgress(value);
		Host.idle();
	}

	/** A picture on the device's storage (a copy of an asset), or only its name when asset is null. */
	static java.io.File picture(String name, String asset) throws Exception {
		java.io.File f = new java.io.File(Environment.getExternalStorageDirectory(), name);
		// mkdirs creates folders such as Pictures under the storage root before the copy.
		f.getParentFile().mkdirs();
		if (asset != null)
			Files.copy(Host.app().getAssets().open(asset), f.toPath());
		return f;
	}

	/** Answers the image chooser as Android does: the editor pauses, the picked file (or nothing) comes back, it resumes. */
	void choose(java.io.File picked) {
		IntentForResult req = shadowOf(sc).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
		assertEquals("image/*", req.intent.getType());
		// pause then stop mirror the editor going behind the chooser; isFinishing staying false
		// shows it was not closed.
		ac.pause().stop();
		assertFalse(sc.isFinishing());
		// A null file answers RESULT_CANCELED with no data, as when the user backs out; otherwise
		// the answer is RESULT_OK with a file Uri.
		shadowOf(sc).receiveResult(req.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
		// restart then resume bring the editor back to the front, and idle runs the work its
		// result handling posted.
		ac.restart().resume();
		Host.idle();
	}

	/** Opens the sound dialog and answers it: picks the file named (if any) and presses the button. */
	void sound(String pick, int button) {
		// The answer is queued before click, since the dialog only exists once the click has shown
		// it; the queued task finds it through getLatestAlertDialog when the looper next runs.
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
			android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			ListView list = find(d.getWindow().getDecorView());
			// Clicks each row whose text equals pick; a null pick skips the loop and only presses
			// the button.
			for (int i = 0; pick != null && i < list.getCount(); i++)
				if (pick.equals(list.getItemAtPosition(i)))
					list.performItemClick(null, i, i);
			d.getButton(button).performClick();
		});
		click(sc._musica);
	}

	/**
	 * Depth-first search of the view tree that returns the first ListView, or null when there is
	 * none, in which case the caller's getCount would fail.
	 */
	static ListView find(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = find(((ViewGroup) v).getChildAt(i));
			if (l != null)
				return l;
		}
		return null;
	}

	@Test
	public void openShowsCaptionsBarsAndPreviews() {
		assertEquals(" \uf03e BACKGROUND", text(sc._fondo));
		assertEquals("LAYER \uf123 ", text(sc._bateria));
		assertEquals("FONT \uf031 ", text(sc._statusbar));
		assertEquals(" \uf001 SOUND", text(sc._musica));
		// The alpha bar opens at 255, full opacity, and blur opens at 20.
		assertEquals(255, ((SeekBar) sc._alpha.getObject()).getProgress());
		assertEquals(20, ((SeekBar) sc._blur.getObject()).getProgress());
		// the background 00.JPG under the clock, drawn in white
		for (ViewWrapper<?> p : Arrays.asList(sc._panelreloj, sc._panelreloj_horizontal)) {
			// More than 10000 BG00 pixels show that 00.JPG is the background; the second count
			// checks that the clock is drawn over it, in both orientations.
			assertTrue(Host.countColour(preview(p), BG00) > 10000);
			assertTrue(Host.countColour(preview(p), 0xffffff) > 100);
		}
		// Timer1 draws the next minute
		int[] before = Host.pixels(preview(sc._panelreloj));
		// From 10:00:30, a 60 s advance reaches 10:01, so the redrawn preview must differ.
		Host.advance(60_000);
		assertFalse(Arrays.equals(before, Host.pixels(preview(sc._panelreloj))));
	}

	@Test
	public void touchOnThePalettePicksItsColour() throws Exception {
		View palette = (View) sc._panelcolor.getObject();
		// A touch at the palette's centre is expected to pick 0xff00ffff and turn COLOR BATERIA
		// off.
		palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, palette.getWidth() / 2f, palette.getHeight() / 2f, 0));
		Host.idle();
		assertEquals(0xff00ffff, (int) BA.ObjectToNumber(saved("COLOR")));
		assertEquals("OFF", saved("COLOR BATERIA"));
		assertTrue(Host.countColour(preview(sc._panelreloj), 0xff00ffff) > 100);
		// the palette's transparent top edge picks nothing
		palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, palette.getWidth() / 2f, palette.getHeight() * 0.05f, 0));
		Host.idle();
		assertEquals(0xff00ffff, (int) BA.ObjectToNumber(saved("COLOR")));
	}

	@Test
	public void alphaAndBlurBarsSaveWithTheirFloors() throws Exception {
		slide(sc._alpha, 120);
		// Alpha 120 is 0x78, placed in the top byte of white to give 0x78ffffff.
		assertEquals(0x78ffffff, (int) BA.ObjectToNumber(saved("COLOR")));
		slide(sc._alpha, 30);
		// Values below 50 are pushed back to 50, giving alpha 0x32 in COLOR.
		assertEquals(50, ((SeekBar) sc._alpha.getObject()).getProgress());
		assertEquals(0x32ffffff, (int) BA.ObjectToNumber(saved("COLOR")));
		slide(sc._blur, 7);
		assertEquals("7", saved("BLUR"));
		slide(sc._blur, 0);
		// Blur has a floor of 1: 0 comes back as 1 and is saved as the string "1".
		assertEquals(1, ((SeekBar) sc._blur.getObject()).getProgress());
		assertEquals("1", saved("BLUR"));
	}

	@Test
	public void backgroundTapStepsThroughTheAssetsAndWraps() throws Exception {
		// Each tap on _fondo moves to the next numbered JPG asset.
		click(sc._fondo);
		assertEquals("01.JPG", saved("BACKGROUND"));
		assertTrue(Host.countColour(preview(sc._panelreloj), BG01) > 10000);
		click(sc._fondo); // there is no 02.JPG
		assertEquals("00.JPG", saved("BACKGROUND"));
		assertTrue(Host.countColour(preview(sc._panelreloj), BG00) > 10000);
	}

	@Test
	public void backgroundChooserStoresThePickedFile() throws Exception {
		((View) sc._fondo.getObject()).performLongClick();
		// The long press first shows the size hint for this 720 x 1280 screen, then opens the
		// chooser.
		assertEquals("Size: 720x1280", ShadowToast.getTextOfLatestToast());
		java.io.File f = picture("Pictures/mine.jpg", "01.JPG");
		choose(f);
		// A picked file stores its full path in BACKGROUND and leaves BACKGROUND DIR empty.
		assertEquals("", saved("BACKGROUND DIR"));
		assertEquals(f.getPath(), saved("BACKGROUND"));
		assertTrue(Host.countColour(preview(sc._panelreloj), BG01) > 10000);
	}

	@Test
	public void chooserAnswersThatLoadNothing() throws Exception {
		click(sc._btn_fondo);
		// gone.jpg is only a name and is never created, so loading fails and the editor falls back
		// to 0.JPG.
		choose(picture("gone.jpg", null));
		assertEquals("Failed to load image", ShadowToast.getTextOfLatestToast());
		assertEquals("0.JPG", saved("BACKGROUND"));
		assertTrue(Host.countColour(preview(sc._panelreloj), BG0) > 10000);
		click(sc._btn_fondo);
		// Cancelling keeps the fallback 0.JPG.
		choose(null);
		assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
		assertEquals("0.JPG", saved("BACKGROUND"));
	}

	@Test
	public void maskTapStepsAndChooserTakesOnlyPng() throws Exception {
		click(sc._bateria);
		assertEquals("01.PNG", saved("EFFECT"));
		click(sc._bateria);
		assertEquals("00.PNG", saved("EFFECT"));
		click(sc._btn_mascara);
		// A JPG given to the mask chooser is refused, and EFFECT keeps 00.PNG.
		choose(picture("photo.jpg", "01.JPG"));
		assertEquals("The image must be in PNG format with transparency", ShadowToast.getTextOfLatestToast());
		assertEquals("00.PNG", saved("EFFECT"));
		((View) sc._bateria.getObject()).performLongClick();
		java.io.File f = picture("layer.png", "01.PNG");
		choose(f);
		assertEquals(f.getPath(), saved("EFFECT"));
		click(sc._btn_mascara);
		// A PNG that does not exist falls back to 0.PNG.
		choose(picture("gone.png", null));
		assertEquals("Failed to load image", ShadowToast.getTextOfLatestToast());
		assertEquals("0.PNG", saved("EFFECT"));
	}

	@Test
	@Config(qualifiers = "+es")
	public void spanishCaptionsAndToasts() {
		// The +es qualifier switches captions and toasts to Spanish.
		assertEquals("MASCARA \uf123 ", text(sc._bateria));
		assertEquals(" \uf03e FONDO", text(sc._fondo));
		assertEquals(" \uf001 SONIDO", text(sc._musica));
		click(sc._btn_mascara);
		// The chooser button shows the recommended size before the chooser opens.
		assertEquals("Tamaño recomendado: 720x1280", ShadowToast.getTextOfLatestToast());
		choose(null);
		assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fontTapStepsAndWrapsAndResizes() throws Exception {
		click(sc._statusbar); // from 06.TTF: there is no 07.TTF
		assertEquals("00.TTF", saved("FUENTE"));
		// TAMAÑO: the first size (5, 8, 11, ...) at which "00:00" in that font is 90% of the screen wide
		Paint p = new Paint();
		p.setTypeface(Typeface.createFromAsset(Host.app().getAssets(), "00.TTF"));
		Rect r = new Rect();
		// For a width of 720 the target is 90%, 648 px: size must reach it and size minus 3 must
		// fall short, proving size is the first step of 3 that does.
		int size = Integer.parseInt(saved("TAMAÑO"));
		p.setTextSize(size);
		p.getTextBounds("00:00", 0, 5, r);
		assertTrue(r.width() >= 648);
		p.setTextSize(size - 3);
		p.getTextBounds("00:00", 0, 5, r);
		assertTrue(r.width() < 648);
		// The next tap moves on to 01.TTF.
		click(sc._statusbar);
		assertEquals("01.TTF", saved("FUENTE"));
	}

	@Test
	public void soundDialogStoresThePickedFile() throws Exception {
		java.io.File f = picture("song.mp3", "0.MP3");
		// Picking song.mp3 saves its folder and its name separately, and the caption shows the
		// name without its extension.
		sound("song.mp3", DialogInterface.BUTTON_POSITIVE);
		assertEquals(f.getParent(), saved("SOUND DIR"));
		assertEquals("song.mp3", saved("SOUND"));
		assertEquals(" \uf001 song", text(sc._musica));
		sound(null, DialogInterface.BUTTON_NEUTRAL); // Cancel
		assertEquals("song.mp3", saved("SOUND"));
		sound(null, DialogInterface.BUTTON_POSITIVE); // Ok with no file
		// OK with nothing picked falls back to 0.MP3.
		assertEquals("0.MP3", saved("SOUND"));
		sound("song.mp3", DialogInterface.BUTTON_POSITIVE);
		sound(null, DialogInterface.BUTTON_NEGATIVE); // Default
		// Default restores 0.MP3 and the SOUND caption.
		assertEquals("0.MP3", saved("SOUND"));
		assertEquals(" \uf001 SOUND", text(sc._musica));
	}

	@Test
	public void volumeKeysKeepTheBrightnessInRangeAndBackSaves() throws Exception {
		for (int key : new int[] { KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP })
			for (int i = 0; i < 12; i++) { // more steps than the range holds
				sc.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
				float b = sc.getWindow().getAttributes().screenBrightness;
				// Brightness must stay within 0 to 1 at every step, both going down to the bottom
				// and coming back up to the top.
				assertTrue(b + " out of range", b >= 0 && b <= 1);
			}
		// After 12 up steps it sits at the top, 1.
		assertEquals(1f, sc.getWindow().getAttributes().screenBrightness, 0);
		sc.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// A step is 0.1, so one volume down gives 0.9.
		assertEquals(0.9f, sc.getWindow().getAttributes().screenBrightness, 1e-6);
		// The volume keys change only the window; BRILLO keeps "1" until Back saves it.
		assertEquals("1", saved("BRILLO"));
		sc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		// Back stores the new brightness, opens ajustes and finishes the editor.
		assertEquals("0.9", saved("BRILLO"));
		assertEquals(ajustes.class, Host.nextStartedActivity());
		assertTrue(sc.isFinishing());
	}
}
