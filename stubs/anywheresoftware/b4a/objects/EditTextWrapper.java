// Stand-in for the B4A EditText wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

/** Raises eventName_textchanged(old, new) on every change of the text. */
public class EditTextWrapper extends ViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final String changed = this.eventName + "_textchanged";
		if (ba.subExists(changed))
			getObject().addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(EditTextWrapper.this, changed, old, s.toString());
				}
			});
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}
}
