// Stand-in for the dialogs library's FileDialog (InputDialog.FileDialog), written for this project from the app's call sites.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class InputDialog {
	/**
	 * A modal file picker: lists the folder's sub-folders (tap to enter, ".." to go up) and the files that
	 * match the filter (tap to choose). Show returns the button pressed.
	 */
	public static class FileDialog {
		private String filter = "", path = "", chosen = "";
		private int response = DialogResponse.CANCEL;

		/** File endings to list, comma separated (".mp3"); empty lists every file. */
		public void setFileFilter(String filter) {
			this.filter = filter.toLowerCase(Locale.ROOT);
		}

		public void setFilePath(String path) {
			this.path = path;
		}

		public String getFilePath() {
			return path;
		}

		public String getChosenName() {
			return chosen;
		}

		public int getResponse() {
			return response;
		}

		/** Buttons with empty text are left out: positive → POSITIVE, cancel → CANCEL, negative → NEGATIVE. */
		public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Activity a = ba.getActivity();
			final boolean[] answered = {false};
			final ArrayAdapter<String> items = new ArrayAdapter<String>(a, android.R.layout.simple_list_item_single_choice);
			final ListView list = new ListView(a);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setAdapter(items);
			chosen = "";
			response = DialogResponse.CANCEL;
			fill(items);
			list.setOnItemClickListener((parent, view, position, id) -> {
				String item = items.getItem(position);
				if (item.endsWith("/")) {
					path = item.equals("../") ? new File(path).getParent() : new File(path, item.substring(0, item.length() - 1)).getPath();
					chosen = "";
					list.clearChoices();
					fill(items);
				} else
					chosen = item;
			});
			DialogInterface.OnClickListener button = (d, which) -> response = which;
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setView(list);
			if (icon != null)
				b.setIcon(new BitmapDrawable(a.getResources(), icon));
			if (!positive.isEmpty())
				b.setPositiveButton(positive, button);
			if (!cancel.isEmpty())
				b.setNeutralButton(cancel, button); // BUTTON_NEUTRAL = DialogResponse.CANCEL
			if (!negative.isEmpty())
				b.setNegativeButton(negative, button);
			AlertDialog d = b.create();
			d.setOnDismissListener(x -> answered[0] = true);
			Msgbox.current = d;
			d.show();
			Msgbox.loopUntil(() -> answered[0]);
			if (Msgbox.current == d)
				Msgbox.current = null;
			return response;
		}

		private void fill(ArrayAdapter<String> items) {
			items.clear();
			File dir = new File(path);
			if (dir.getParent() != null)
				items.add("../");
			File[] files = dir.listFiles();
			if (files == null)
				files = new File[0];
			Arrays.sort(files);
			ArrayList<String> names = new ArrayList<String>();
			for (File f : files)
				if (f.isDirectory())
					items.add(f.getName() + "/");
				else if (matches(f.getName()))
					names.add(f.getName());
			items.addAll(names);
		}

		private boolean matches(String name) {
			if (filter.isEmpty())
				return true;
			for (String end : filter.split(","))
				if (name.toLowerCase(Locale.ROOT).endsWith(end.trim()))
					return true;
			return false;
		}
	}
}
