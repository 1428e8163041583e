// Stand-in for the B4A Activity wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Wraps the activity's content view (its BALayout); raises activity_click when that sub exists. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject((BALayout) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0));
		innerInitialize(ba, eventName, true);
	}

	/** Loads assets/<lower name>.bal into the activity and runs its designer script. */
	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(name, ba, getObject());
	}

	/** Binds the wrapper again to the given BA (the debugger's shell mode calls it). */
	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, true);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ViewWrapper<View> GetView(int index) {
		ViewWrapper<View> w = new ViewWrapper<View>();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	/** The bitmap stretched over the whole activity. */
	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(ba.activity.getResources(), bitmap));
	}
}
