// Stand-in for the B4A Panel wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A panel is a BALayout; raises eventName_touch(action, x, y) when that sub exists. */
public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final String touch = this.eventName + "_touch";
		if (ba.subExists(touch))
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(this, touch, e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
}
