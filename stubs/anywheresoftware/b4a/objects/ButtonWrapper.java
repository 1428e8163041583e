// Stand-in for the B4A Button wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}
}
