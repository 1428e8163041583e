// Stand-in for the B4A ListView wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/** Two-line rows; raises eventName_itemclick(position, value) with the value given to AddTwoLines2. */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private TwoLinesLayout twoLines;

	/** The row style: colour and size of these two labels apply to every row. */
	public static class TwoLinesLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View row, ViewGroup parent) {
			Context c = parent.getContext();
			if (row == null) {
				LinearLayout l = new LinearLayout(c);
				l.setOrientation(LinearLayout.VERTICAL);
				l.setPadding(16, 8, 16, 8);
				l.addView(new TextView(c));
				l.addView(new TextView(c));
				row = l;
			}
			TwoLinesLayout style = getTwoLinesLayout();
			show((TextView) ((ViewGroup) row).getChildAt(0), style.Label.getObject(), (CharSequence) rows.get(position)[0]);
			show((TextView) ((ViewGroup) row).getChildAt(1), style.SecondLabel.getObject(), (CharSequence) rows.get(position)[1]);
			return row;
		}
	};

	/**
	 * Only the text colour and size are copied from the style label. B4A's ListView also applies
	 * the label's other settings, such as Gravity, to every row.
	 */
	private static void show(TextView t, TextView style, CharSequence text) {
		t.setTextColor(style.getTextColors());
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
		t.setText(text);
	}

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		getObject().setAdapter(adapter);
		final String click = this.eventName + "_itemclick";
		if (ba.subExists(click))
			getObject().setOnItemClickListener((p, v, position, id) -> ba.raiseEvent(this, click, position, rows.get(position)[2]));
	}

	public TwoLinesLayout getTwoLinesLayout() {
		if (twoLines == null) {
			twoLines = new TwoLinesLayout();
			twoLines.Label.setObject(new TextView(getObject().getContext()));
			twoLines.SecondLabel.setObject(new TextView(getObject().getContext()));
		}
		return twoLines;
	}

	public void AddTwoLines2(CharSequence line1, CharSequence line2, String value) {
		rows.add(new Object[] {line1, line2, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}
}
