// Stand-in for the B4A view wrapper base, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.util.Locale;

/** Wraps a view: position and size through BALayout.LayoutParams, visibility, colour, click events. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** View-id counter; each activity resets it to 0 before loading its layout. */
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/**
	 * Binds the wrapped view to ba's module: raises eventName_click / _longclick when those subs exist.
	 * keepOld = false gives the view a fresh id from lastId; true keeps the id it has.
	 */
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(Locale.ROOT);
		T v = getObject();
		if (!keepOld)
			v.setId(++lastId);
		final String click = this.eventName + "_click", longClick = this.eventName + "_longclick";
		if (ba.subExists(click))
			v.setOnClickListener(x -> ba.raiseEvent(this, click));
		if (ba.subExists(longClick))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(this, longClick);
				return true;
			});
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		return p == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, p.width, p.height);
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = params();
		p.left = left;
		getObject().setLayoutParams(p);
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = params();
		p.top = top;
		getObject().setLayoutParams(p);
	}

	public void setWidth(int width) {
		BALayout.LayoutParams p = params();
		p.width = width;
		getObject().setLayoutParams(p);
	}

	public void setHeight(int height) {
		BALayout.LayoutParams p = params();
		p.height = height;
		getObject().setLayoutParams(p);
	}

	/** True when the view's bounds are current (laid out, no layout pending); else the layout params count. */
	private boolean laidOut() {
		T v = getObject();
		return v.getLayoutParams() == null || (v.isLaidOut() && !v.isLayoutRequested());
	}

	public int getLeft() {
		return laidOut() ? getObject().getLeft() : params().left;
	}

	public int getWidth() {
		return laidOut() ? getObject().getWidth() : params().width;
	}

	public int getHeight() {
		return laidOut() ? getObject().getHeight() : params().height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	/** Background colour (ARGB). */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
