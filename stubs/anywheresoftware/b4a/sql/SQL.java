// Stand-in for the B4A SQL library's cursor (SQL.CursorWrapper), written for this project from the app's call sites.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	/** A query's rows: move to a row, then read its columns by name. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
