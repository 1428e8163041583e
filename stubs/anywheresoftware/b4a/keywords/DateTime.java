// Stand-in for the B4A DateTime keyword object, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Ticks are milliseconds; the device locale and time zone apply; the formats are process-wide. */
public class DateTime {
	public static final long TicksPerSecond = 1000L;
	public static final long TicksPerMinute = 60 * TicksPerSecond;
	public static final long TicksPerHour = 60 * TicksPerMinute;
	/**
	 * The default date pattern here is yyyy-MM-dd, unlike B4A, whose default is MM/dd/yyyy, so
	 * dates shown or parsed before setDateFormat is called follow yyyy-MM-dd.
	 */
	private static String dateFormat = "yyyy-MM-dd";
	private static String timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat, Locale.getDefault()).format(ticks);
	}

	public static long DateParse(String text) throws ParseException {
		return new SimpleDateFormat(dateFormat, Locale.getDefault()).parse(text).getTime();
	}

	/** Today's date at the parsed time. */
	public static long TimeParse(String text) throws ParseException {
		Calendar t = Calendar.getInstance();
		t.setTime(new SimpleDateFormat(timeFormat, Locale.getDefault()).parse(text));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getNow());
		for (int f : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
			c.set(f, t.get(f));
		return c.getTimeInMillis();
	}

	public static int GetHour(long ticks) {
		return field(ticks, Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return field(ticks, Calendar.MINUTE);
	}

	public static int GetSecond(long ticks) {
		return field(ticks, Calendar.SECOND);
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}
}
