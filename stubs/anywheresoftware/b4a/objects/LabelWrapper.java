// Stand-in for the B4A Label wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	/** Size in sp. */
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
}
