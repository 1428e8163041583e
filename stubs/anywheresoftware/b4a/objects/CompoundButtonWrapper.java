// Stand-in for the B4A CheckBox / RadioButton wrappers, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.BA;

/** Raises eventName_checkedchange(checked) on each real change of state (Android skips unchanged setChecked). */
public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final String change = this.eventName + "_checkedchange";
		getObject().setOnCheckedChangeListener((b, checked) -> {
			if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup)
				uncheckOtherRadios((RadioButton) b);
			ba.raiseEvent(this, change, checked);
		});
	}

	/** Radio buttons sharing a parent panel are exclusive, as in a RadioGroup. */
	private static void uncheckOtherRadios(RadioButton checked) {
		ViewGroup parent = (ViewGroup) checked.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View c = parent.getChildAt(i);
			if (c != checked && c instanceof RadioButton)
				((RadioButton) c).setChecked(false);
		}
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	}
}
