// Stand-in for the B4A runtime's activity-result callback, written for this project from the app's call sites.
package anywheresoftware.b4a;

import android.content.Intent;

/** Receives what an activity started with BA.startActivityForResult gives back. */
public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
