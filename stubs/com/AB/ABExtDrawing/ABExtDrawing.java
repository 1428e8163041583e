// Stand-in for the ABExtDrawing library (extended drawing), written for this project from the app's call sites.
package com.AB.ABExtDrawing;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Draws text and rectangles with an ABPaint on a CanvasWrapper and refreshes its view. */
public class ABExtDrawing {
	public void drawText(CanvasWrapper c, String text, float x, float y, ABPaint p) {
		c.canvas.drawText(text, x, y, p.getObject());
		c.invalidate();
	}

	public void drawRect(CanvasWrapper c, Rect r, ABPaint p) {
		c.canvas.drawRect(r, p.getObject());
		c.invalidate();
	}

	/** Wraps an android.graphics.Paint; style 2 is the outline (stroke) the app draws with drawRect; align and blur codes are the Android enum orders. */
	public static class ABPaint extends AbsObjectWrapper<Paint> {
		private static final Paint.Style[] STYLES = {Paint.Style.FILL, Paint.Style.FILL_AND_STROKE, Paint.Style.STROKE};
		private static final Paint.Align[] ALIGNS = {Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};
		private static final BlurMaskFilter.Blur[] BLURS = {BlurMaskFilter.Blur.NORMAL, BlurMaskFilter.Blur.SOLID,
				BlurMaskFilter.Blur.OUTER, BlurMaskFilter.Blur.INNER};

		public void Initialize() {
			setObject(new Paint());
		}

		public void SetARGB(int a, int r, int g, int b) {
			getObject().setARGB(a, r, g, b);
		}

		public void SetColor(int color) {
			getObject().setColor(color);
		}

		public void SetAntiAlias(boolean on) {
			getObject().setAntiAlias(on);
		}

		public void SetFakeBoldText(boolean on) {
			getObject().setFakeBoldText(on);
		}

		public void SetStrokeWidth(float width) {
			getObject().setStrokeWidth(width);
		}

		public void SetStyle(int style) {
			getObject().setStyle(STYLES[style]);
		}

		public void SetTextAlign(int align) {
			getObject().setTextAlign(ALIGNS[align]);
		}

		public void SetTextSize(float size) {
			getObject().setTextSize(size);
		}

		public void setTypeface(Typeface typeface) {
			getObject().setTypeface(typeface);
		}

		/** Blur of the given radius; a radius of 0 or less removes the blur. */
		public void SetBlurMaskFilter(float radius, int style) {
			getObject().setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BLURS[style]) : null);
		}

		/** Bounds around the point the text is drawn at, so they follow the alignment (centred text: centre x near 0). */
		public void GetTextBounds(String text, int start, int end, Rect bounds) {
			Paint p = getObject();
			end = Math.min(end, text.length());
			p.getTextBounds(text, start, end, bounds);
			if (p.getTextAlign() != Paint.Align.LEFT)
				bounds.offset(-(int) (p.measureText(text, start, end) / (p.getTextAlign() == Paint.Align.CENTER ? 2 : 1)), 0);
		}

		public float measureText(String text) {
			return getObject().measureText(text);
		}
	}
}
