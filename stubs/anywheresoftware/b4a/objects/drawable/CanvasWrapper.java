// Stand-in for the B4A Canvas and its Bitmap/Rect wrappers, written for this project from the app's call sites.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

/** Draws onto a view's background bitmap or onto a mutable bitmap. */
public class CanvasWrapper {
	/** The Android canvas; ABExtDrawing draws on it. */
	public Canvas canvas;
	private Bitmap bitmap;
	private View target;

	/** Draws onto the view: into its bitmap background if it already has one of its size, else into a new one. */
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = Math.max(1, lp != null && lp.width > 0 ? lp.width : view.getWidth());
		int h = Math.max(1, lp != null && lp.height > 0 ? lp.height : view.getHeight());
		Drawable bg = view.getBackground();
		Bitmap old = bg instanceof BitmapDrawable ? ((BitmapDrawable) bg).getBitmap() : null;
		if (old != null && old.isMutable() && old.getWidth() == w && old.getHeight() == h) {
			bitmap = old;
			canvas = new Canvas(bitmap);
		} else {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			if (bg != null) {
				bg.setBounds(0, 0, w, h);
				bg.draw(canvas);
			}
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
		target = view;
	}

	/** Draws onto a mutable bitmap. */
	public void Initialize2(Bitmap bmp) {
		bitmap = bmp;
		canvas = new Canvas(bmp);
		target = null;
	}

	/** Draws bmp (its src part, or all of it when src is null) scaled into dest. */
	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		canvas.drawBitmap(bmp, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
		// This stub redraws the target view after every DrawBitmap. In B4A a drawing only shows
		// once the app calls Invalidate on the view.
		invalidate();
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper b = new BitmapWrapper();
		b.setObject(bitmap);
		return b;
	}

	/** Redraws the target view, if any, after a drawing call. */
	public void invalidate() {
		if (target != null)
			target.invalidate();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String file) throws IOException {
			setObject(decode(dir, file, null));
		}

		/** Loads the image down-sampled by a power of two while it stays at least width x height. */
		public void InitializeSample(String dir, String file, int width, int height) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = File.OpenInput(dir, file)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			int sample = 1;
			while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height && width > 0 && height > 0)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			setObject(decode(dir, file, o));
		}

		private static Bitmap decode(String dir, String file, BitmapFactory.Options o) throws IOException {
			Bitmap b;
			try (InputStream in = File.OpenInput(dir, file)) {
				b = BitmapFactory.decodeStream(in, null, o);
			}
			if (b == null)
				throw new IOException("Cannot decode image: " + file);
			return b;
		}

		public void Initialize3(Bitmap bmp) {
			setObject(bmp);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getCenterX() {
			return getObject().centerX();
		}

		public int getCenterY() {
			return getObject().centerY();
		}

		public int getWidth() {
			return getObject().width();
		}

		public int getHeight() {
			return getObject().height();
		}
	}
}
