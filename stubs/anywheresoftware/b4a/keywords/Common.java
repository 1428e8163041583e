// Stand-in for the B4A runtime's keywords (Common), written for this project from the app's call sites.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** The language's keywords; every member is static (the fields only lead to static members). */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Density is a fixed 1 in this stub, unlike B4A, where it is the device's scale (1.5 on a
	 * 240-dpi screen), so code that multiplies or divides by it sees no scaling here.
	 */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
	public static final Bit Bit = null;

	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int UnsignedShiftRight(int value, int shift) {
			return value >>> shift;
		}
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static long Round(double n) {
		return Math.round(n);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * metrics().density);
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** The activity's content area, or the whole screen while no activity shows. */
	private static View content(BA ba) {
		Activity a = ba.getActivity();
		return a == null ? null : a.findViewById(android.R.id.content);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = content(ba);
		return (int) (percent / 100 * (v != null && v.getWidth() > 0 ? v.getWidth() : metrics().widthPixels));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = content(ba);
		return (int) (percent / 100 * (v != null && v.getHeight() > 0 ? v.getHeight() : metrics().heightPixels));
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		DisplayMetrics dm = metrics();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.InitializeSample(dir, file, maxWidth, maxHeight);
		return b;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: returns DialogResponse.POSITIVE, CANCEL or NEGATIVE for the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] answer = { 0 };
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				answer[0] = which == DialogInterface.BUTTON_POSITIVE ? DialogResponse.POSITIVE
						: which == DialogInterface.BUTTON_NEGATIVE ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (answer[0] == 0)
					answer[0] = DialogResponse.CANCEL;
			}
		});
		Msgbox.current = b.show();
		Msgbox.loopUntil(() -> answer[0] != 0);
		Msgbox.current = null;
		return answer[0];
	}

	/** A module given as its Class or by its name ("Alarm_On" is module alarm_on). */
	private static Class<?> module(BA ba, Object target) {
		if (target instanceof Class)
			return (Class<?>) target;
		try {
			return Class.forName(ba.packageName + "." + String.valueOf(target).toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The module's process BA, or null while it has never started. */
	private static BA processBA(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	private static Intent intent(BA ba, Class<?> module) {
		Intent i = new Intent(ba.context, module);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}

	public static void StartActivity(BA ba, Object target) {
		ba.context.startActivity(intent(ba, module(ba, target)));
	}

	public static void StartService(BA ba, Object target) {
		ba.context.startService(new Intent(ba.context, module(ba, target)));
	}

	public static void StopService(BA ba, Object target) {
		ba.context.stopService(new Intent(ba.context, module(ba, target)));
	}

	/** Starts the service at the given time through the alarm service (waking the device when asked). */
	public static void StartServiceAt(BA ba, Object target, long time, boolean duringSleep) {
		Class<?> c = module(ba, target);
		PendingIntent pi = PendingIntent.getService(ba.context, c.getName().hashCode(), new Intent(ba.context, c),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	/** True while the activity isn't in front, or the service isn't running. */
	public static boolean IsPaused(BA ba, Object target) {
		BA p = processBA(module(ba, target));
		return p == null || p.isActivityPaused();
	}

	/** Calls the sub once the current one has ended; a module that isn't running is started and called when it is. */
	public static void CallSubDelayed(final BA ba, Object target, final String sub) {
		final Class<?> c = module(ba, target);
		BA.handler.post(new Runnable() {
			public void run() {
				BA p = processBA(c);
				if (p != null && !p.isActivityPaused()) {
					p.raiseEvent(null, sub);
					return;
				}
				if (!BA.delayedSubs.containsKey(c))
					BA.delayedSubs.put(c, new java.util.ArrayList<String>());
				BA.delayedSubs.get(c).add(sub);
				if (android.app.Service.class.isAssignableFrom(c))
					StartService(ba, c);
				else
					StartActivity(ba, c);
			}
		});
	}

	/** Calls the sub now, only while the module runs (an activity in front). */
	public static Object CallSubNew(BA ba, Object target, String sub) {
		BA p = processBA(module(ba, target));
		return p == null || p.isActivityPaused() ? null : p.raiseEvent(null, sub);
	}

	/** Ends the app as an app can end itself: its activities finish and its services stop. */
	public static void ExitApplication() {
		// Unlike B4A's ExitApplication, which ends the process at once, this stub only finishes
		// the activity and stops the service that each process BA holds, so the process and its
		// static state live on.
		for (BA p : BA.processBAs) {
			Activity a = p.getActivity();
			if (a != null)
				a.finish();
			if (p.service != null)
				p.service.stopSelf();
		}
	}
}
