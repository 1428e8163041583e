package ar.calvibex.relojdigitalite;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/** Counts the pixels of a view's canvas that aren't transparent. */
	static int drawn(View v) {
		Bitmap b = ((BitmapDrawable) v.getBackground()).getBitmap();
		int n = 0;
		for (int x = 0; x < b.getWidth(); x += 2)
			for (int y = 0; y < b.getHeight(); y += 2)
				if ((b.getPixel(x, y) >>> 24) != 0)
					n++;
		return n;
	}

	@Test
	public void openShowsTheClock() {
		main_2 main = Host.launch().get();
		assertTrue(drawn((View) main._panel_reloj.getObject()) > 100);
	}
}
