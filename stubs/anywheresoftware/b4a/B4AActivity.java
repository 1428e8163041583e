// Stand-in for the B4A runtime's activity interface, written for this project from the app's call sites.
package anywheresoftware.b4a;

/** Implemented by the app's activities. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
