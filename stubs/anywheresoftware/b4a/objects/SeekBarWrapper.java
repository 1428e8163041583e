// Stand-in for the B4A SeekBar wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;
import anywheresoftware.b4a.BA;

/** Raises eventName_valuechanged(value, userChanged) on each change of the value. */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final String changed = this.eventName + "_valuechanged";
		if (ba.subExists(changed))
			getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
					ba.raiseEvent(SeekBarWrapper.this, changed, value, fromUser);
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
				}
			});
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
