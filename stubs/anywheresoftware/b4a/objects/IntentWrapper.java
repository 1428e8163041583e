// Stand-in for the B4A Intent wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** An intent with this action and, unless uri is empty, this data URI. */
	public void Initialize(String action, String uri) {
		setObject(uri == null || uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	/** The data URI as text (null when there is none). */
	public String GetData() {
		return getObject().getDataString();
	}
}
