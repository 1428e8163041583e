// Stand-in for the B4A DialogResponse constants, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

/** The values of Android's dialog buttons, as Msgbox2 and FileDialog return them. */
public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
