// Stand-in for the arc progress view library (arcProgressMasterWrapper), written for this project from the app's call sites.
package circleprogressmasterwrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** A view drawing progress/max as an arc open at the bottom, the value with its suffix inside, and a text below. */
public class arcProgressMasterWrapper extends ViewWrapper<arcProgressMasterWrapper.ArcView> {

	public static class ArcView extends View {
		static final float SWEEP = 288f; // the arc leaves 72 degrees open at the bottom
		int max = 100, progress, finishedColor = Color.WHITE, unfinishedColor = Color.GRAY, textColor = Color.WHITE;
		float strokeWidth = 10, textSize = 40, suffixTextSize = 15, suffixTextPadding = 4, bottomTextSize = 15;
		String suffixText = "%", bottomText = "";
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF oval = new RectF();

		public ArcView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float half = strokeWidth / 2;
			oval.set(half, half, getWidth() - half, getHeight() - half);
			float start = 90 + (360 - SWEEP) / 2;
			float done = max <= 0 ? 0 : SWEEP * Math.min(progress, max) / max;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(unfinishedColor);
			canvas.drawArc(oval, start + done, SWEEP - done, false, paint);
			paint.setColor(finishedColor);
			if (done > 0)
				canvas.drawArc(oval, start, done, false, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize);
			String value = String.valueOf(progress);
			float valueWidth = paint.measureText(value);
			paint.setTextSize(suffixTextSize);
			float suffixWidth = paint.measureText(suffixText);
			float x = (getWidth() - suffixWidth - suffixTextPadding) / 2, y = getHeight() / 2f + textSize / 3;
			paint.setTextSize(textSize);
			canvas.drawText(value, x, y, paint);
			paint.setTextSize(suffixTextSize);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(suffixText, x + valueWidth / 2 + suffixTextPadding, y - textSize + suffixTextSize, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(bottomTextSize);
			canvas.drawText(bottomText, getWidth() / 2f, getHeight() - half - bottomTextSize / 2, paint);
		}
	}

	/** Creates a new view (the module's activity when it has one). */
	public void Initialize(BA ba, String eventName) {
		setObject(new ArcView(ba.getActivity() != null ? ba.getActivity() : ba.context));
		innerInitialize(ba, eventName, true);
	}

	public void setMax(int max) {
		getObject().max = max;
		getObject().invalidate();
	}

	public void setProgress(int progress) {
		getObject().progress = progress;
		getObject().invalidate();
	}

	public String getBottomText() {
		return getObject().bottomText;
	}

	public void setBottomText(String text) {
		getObject().bottomText = text;
		getObject().invalidate();
	}

	public void setBottomTextSize(float size) {
		getObject().bottomTextSize = size;
		getObject().invalidate();
	}

	public void setSuffixText(String text) {
		getObject().suffixText = text;
		getObject().invalidate();
	}

	public void setSuffixTextSize(float size) {
		getObject().suffixTextSize = size;
		getObject().invalidate();
	}

	public void setSuffixTextPadding(float padding) {
		getObject().suffixTextPadding = padding;
		getObject().invalidate();
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().invalidate();
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().invalidate();
	}

	public void setStrokeWidth(float width) {
		getObject().strokeWidth = width;
		getObject().invalidate();
	}

	public void setFinishedStrokeColor(int color) {
		getObject().finishedColor = color;
		getObject().invalidate();
	}

	public void setUnfinishedStrokeColor(int color) {
		getObject().unfinishedColor = color;
		getObject().invalidate();
	}
}
