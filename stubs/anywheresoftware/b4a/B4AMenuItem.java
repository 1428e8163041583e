// Stand-in for the B4A runtime's options-menu item, written for this project from the app's call sites.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** One options-menu entry, read by the activities' onCreateOptionsMenu. */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
