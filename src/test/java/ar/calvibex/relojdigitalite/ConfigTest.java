/*
 * Checks the alarm editor screen, config, which the clock opens on a long press of its alarm
 * label. The editor shows and edits the alarm time, the alarm text, the SMS text and the contact,
 * and saves them to WATCHME.MAP. A fake contacts ContentProvider, registered under Android's
 * contacts authority, answers the app's real queries after a pick. Helpers open the editor and
 * press Back. They also drive the picker by checking the intent the app asked for and feeding back
 * a result between pause and resume, as Android does.
 */
package ar.calvibex.relojdigitalite;

import static ar.calvibex.relojdigitalite.Host.click;
import static ar.calvibex.relojdigitalite.Host.saved;
import static ar.calvibex.relojdigitalite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	/**
	 * Kept between calls to open, so a test that launched the clock itself to change settings
	 * first isn't launched twice.
	 */
	private ActivityController<main> main;
	private ActivityController<config> ac;
	private config c;

	/** Android's contacts: contact 7 "Ana" with one phone, 8 "Beto" with two, 9 "Ciro" with none. */
	public static class Contacts extends ContentProvider {
		/**
		 * Rows are {id, value}. Ids are Long, like Android's, and are matched as text against the
		 * selection argument.
		 */
		static final Object[][] CONTACTS = { { 7L, "Ana" }, { 8L, "Beto" }, { 9L, "Ciro" } };
		static final Object[][] PHONES = { { 7L, "555-0101" }, { 8L, "555-0202" }, { 8L, "555-0303" } };

		public boolean onCreate() {
			return true;
		}

		/** Answers "column = ?" selections on the columns Android's contract names; other columns are refused as Android does. */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Only the contacts and phone tables are served; any other URI throws, so an
			// unexpected query fails the test.
			boolean contacts = uri.equals(ContactsContract.Contacts.CONTENT_URI);
			if (!contacts && !uri.equals(Phone.CONTENT_URI))
				throw new IllegalArgumentException("Unknown URI " + uri);
			// The first column of each table is the one a selection must filter on.
			String[] columns = contacts ? new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }
					: new String[] { Phone.CONTACT_ID, Phone.NUMBER };
			// Accepts only "column = ?" on that first column, with a projection drawn from the two
			// columns. For example, Phone.CONTACT_ID = ? with args {"8"} passes; any other column
			// throws, as Android does.
			if (!selection.equals(columns[0] + " = ?") || !Arrays.asList(columns).containsAll(Arrays.asList(projection)))
				throw new IllegalArgumentException("Invalid column in " + selection + " " + Arrays.toString(projection));
			// Each match is rebuilt in the projection's order. For projection {NUMBER} and id 8
			// this gives two rows: 555-0202, then 555-0303.
			MatrixCursor c = new MatrixCursor(projection);
			for (Object[] row : contacts ? CONTACTS : PHONES)
				if (row[0].toString().equals(args[0]))
					c.addRow(Arrays.stream(projection).map(p -> row[Arrays.asList(columns).indexOf(p)]).toArray());
			return c;
		}

		/**
		 * Writes and type lookups aren't served: they answer null or 0 and change nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	/** The clock, then a long press on its alarm label (alarm off) opens the alarm editor. */
	private void open() {
		// Reuses a main that the test already launched after changing the starter's settings.
		if (main == null)
			main = Host.launch();
		((View) main.get()._hora.getObject()).performLongClick();
		Host.idle();
		assertEquals(config.class, Host.nextStartedActivity());
		ac = Host.open(main, config.class);
		c = ac.get();
	}


	private Bitmap alarmPanel() {
		// Copied, so the snapshot stays the same if the app later redraws into the same bitmap.
		return ((BitmapDrawable) ((View) c._panel_alarma.getObject()).getBackground()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}

	private void back() {
		// Back is sent straight to the activity's onKeyDown; idle runs whatever that posts.
		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
	}

	/** Taps the contact button, checks Android's picker was asked for, and answers it as Android does. */
	private void pick(int resultCode, String contactUri) {
		click(c._contact_btn);
		// The picker request is only recorded, so the test checks it is Android's contact pick on
		// the contacts table.
		ShadowActivity.IntentForResult asked = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		assertEquals("content://com.android.contacts/contacts", asked.intent.getDataString());
		// Android pauses the screen before delivering the result and resumes it after. A null URI
		// sends no data intent, as a cancelled pick does.
		ac.pause();
		shadowOf(c).receiveResult(asked.intent, resultCode, contactUri == null ? null : new Intent().setData(Uri.parse(contactUri)));
		ac.resume();
		Host.idle();
	}

	@Test
	public void openShowsAlarmTimeTextsAndContactButton() {
		open();
		assertTrue(Host.drawn((View) c._panel_alarma.getObject()) > 100);
		assertEquals("ALARM MESSAGE", text(c._titulo));
		assertEquals("TEXT MESSAGE", text(c._lbl_titulo_sms));
		assertEquals("Wake up!", text(c._alarmtext));
		assertEquals(" \uF2B9", text(c._contact_btn));
		// With no SIM set up, the SMS field shows this notice and is disabled.
		assertEquals("NO SIM CARD", text(c._sms_text));
		assertFalse(((View) c._sms_text.getObject()).isEnabled());
	}

	@Test
	public void withSimAndAContactBothAreShown() {
		// Grants phone state and readies the SIM before main launches, so the editor enables the
		// SMS field and shows its default text.
		Host.insertSim();
		main = Host.launch();
		// A contact already in the settings is shown on the button as the name and then the phone
		// on a second line.
		starter._config_data.Put("CONTACT NAME", "Ana");
		starter._config_data.Put("CONTACT PHONE", "555-0101");
		open();
		assertTrue(((View) c._sms_text.getObject()).isEnabled());
		assertEquals("Call me!", text(c._sms_text));
		assertEquals(" \uF2B9 Ana\n 555-0101", text(c._contact_btn));
	}

	@Test
	public void arrowsMoveTheAlarmArmItAndRedraw() throws Exception {
		open();
		// Read before any change. After the arrows the value is parsed as a double, the form it
		// has after editing.
		long start = Long.parseLong(saved("ALARMA"));
		Bitmap before = alarmPanel();
		// Net change: two hours up and one down, one minute up and two down, which is +1 h −1 min.
		// That gives start + 3_600_000 − 60_000.
		click(c._hora_up);
		click(c._hora_up);
		click(c._hora_down);
		click(c._min_up);
		click(c._min_down);
		click(c._min_down);
		assertEquals("ON", starter._config_data.Get("ESTADO ALARMA"));
		// Any change to the time redraws the alarm panel.
		assertFalse(before.sameAs(alarmPanel()));
		ac.pause(); // the arrows keep the change in memory (the alarm reads it there); leaving saves it
		assertEquals(start + 3_600_000 - 60_000, (long) Double.parseDouble(saved("ALARMA")));
		assertEquals("ON", saved("ESTADO ALARMA"));
	}

	@Test
	public void typedTextsAreSavedAndKeptByAPickThenBackOpensAjustes() throws Exception {
		Host.insertSim();
		open();
		((EditText) c._alarmtext.getObject()).setText("Arriba!");
		// The alarm text is saved on each edit, without leaving the screen.
		assertEquals("Arriba!", saved("MENSAJE ALARMA"));
		((EditText) c._sms_text.getObject()).setText("Ven ya");
		// The pick reloads the contact, but the typed SMS text is kept both on screen and in the
		// file.
		pick(Activity.RESULT_OK, "content://com.android.contacts/contacts/7");
		assertEquals("Ven ya", text(c._sms_text));
		assertEquals("Ven ya", saved("CONTACT TEXT"));
		back();
		// Back from the editor opens the settings screen, ajustes, and finishes config.
		assertEquals(ajustes.class, Host.nextStartedActivity());
		assertTrue(c.isFinishing());
	}

	@Test
	public void pickedContactWithOnePhoneIsStoredAndShown() throws Exception {
		open();
		pick(Activity.RESULT_OK, "content://com.android.contacts/contacts/7");
		assertEquals("Ana", saved("CONTACT NAME"));
		assertEquals("555-0101", saved("CONTACT PHONE"));
		assertEquals(" \uF2B9 Ana\n 555-0101", text(c._contact_btn));
		// With a single phone the contact is stored at once, and the phone list stays hidden.
		assertFalse(((View) c._contacts_list.getObject()).isShown());
		back(); // no SIM: the field's placeholder is not saved as the SMS text
		assertEquals("Call me!", saved("CONTACT TEXT"));
	}

	@Test
	public void severalPhonesAreListedAndTheOneClickedIsStored() throws Exception {
		open();
		pick(Activity.RESULT_OK, "content://com.android.contacts/contacts/8");
		ListView list = (ListView) c._contacts_list.getObject();
		// Two phones fill the list. Each row's second child holds the number; row 1 is 555-0303.
		assertTrue(list.isShown());
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("555-0303", ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());
		// While the list shows, Back closes only the list and the editor stays open.
		back();
		assertFalse("Back only hides the list", list.isShown());
		assertFalse(c.isFinishing());
		// A fresh pick shows the list again. Clicking row 1 stores that contact and phone and
		// hides the list.
		pick(Activity.RESULT_OK, "content://com.android.contacts/contacts/8");
		list.performItemClick(row, 1, 1);
		Host.idle();
		assertEquals("Beto", saved("CONTACT NAME"));
		assertEquals("555-0303", saved("CONTACT PHONE"));
		assertFalse(list.isShown());
	}

	@Test
	public void contactWithoutPhonesAndCancelledPickerToast() throws Exception {
		open();
		pick(Activity.RESULT_OK, "content://com.android.contacts/contacts/9");
		// A contact with no phones and a cancelled pick each toast. The saved name is still a
		// single space, so neither stored a contact.
		assertEquals("Contact does not have phones", ShadowToast.getTextOfLatestToast());
		pick(Activity.RESULT_CANCELED, null);
		assertEquals("Contact not loaded", ShadowToast.getTextOfLatestToast());
		assertEquals(" ", saved("CONTACT NAME"));
	}
}
