// Stand-in for the B4A ContentResolver wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {
	private ContentResolver resolver;

	/** eventName: no event is raised by the calls the app makes. */
	public void Initialize(String eventName) {
		// The event name is ignored here. B4A keeps it for the events raised by its async queries,
		// such as QueryCompleted.
		resolver = BA.applicationContext.getContentResolver();
	}

	/** Empty selection or sort order count as none. */
	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(resolver.query(uri.getObject(), projection, empty(selection) ? null : selection, selectionArgs, empty(sortOrder) ? null : sortOrder));
		return c;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uri) {
			setObject(Uri.parse(uri));
		}
	}
}
