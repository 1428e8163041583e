// Stand-in for the phone library's Phone object (device, screen, sensors, wake locks, content chooser), written for this project from the app's call sites.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;
import java.util.Locale;

public class Phone {
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	/** Brightness of the module's activity window, 0..1 (a negative value gives it back to the system). */
	public void SetScreenBrightness(BA ba, float value) {
		Activity a = ba.getActivity();
		if (a == null)
			return; // no window to brighten
		WindowManager.LayoutParams lp = a.getWindow().getAttributes();
		lp.screenBrightness = value;
		a.getWindow().setAttributes(lp);
	}

	/** Orientation codes are Android's: 1 portrait, 0 landscape, -1 unspecified. */
	public void SetScreenOrientation(BA ba, int orientation) {
		Activity a = ba.getActivity();
		if (a != null)
			a.setRequestedOrientation(orientation);
	}

	/** Lets the user pick content; raises eventName_result(success, dir, file) on the BA given to Show. */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(Locale.ROOT);
		}

		/** file is the picked content:// URI (dir "ContentDir"), or a plain path for a file:// URI (dir ""). */
		public void Show(final BA ba, String mimeType, String title) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType(mimeType);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.putExtra(Intent.EXTRA_TITLE, title);
			ba.startActivityForResult((resultCode, data) -> {
				Uri u = data == null ? null : data.getData();
				if (resultCode != Activity.RESULT_OK || u == null)
					ba.raiseEvent(this, eventName + "_result", false, "", "");
				else if ("file".equals(u.getScheme()))
					ba.raiseEvent(this, eventName + "_result", true, "", u.getPath());
				else
					ba.raiseEvent(this, eventName + "_result", true, "ContentDir", u.toString());
			}, i);
		}
	}

	public static class PhoneId {
		/** "" when there is no SIM or the app may not read it. */
		public String GetSimSerialNumber() {
			try {
				TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm == null || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
					return "";
				String s = tm.getSimSerialNumber();
				return s == null ? "" : s;
			} catch (SecurityException e) {
				return "";
			}
		}
	}

	public static class PhoneVibrate {
		@SuppressWarnings("deprecation")
		public void Vibrate(BA ba, long milliseconds) {
			Vibrator v = (Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE);
			if (Build.VERSION.SDK_INT >= 26)
				v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
			else
				v.vibrate(milliseconds);
		}
	}

	public static class PhoneSms {
		/** Sends a text message; one longer than 70 characters (what any encoding fits in one SMS) goes in parts. */
		@SuppressWarnings("deprecation")
		public static void Send(String phoneNumber, String text) {
			SmsManager sms = SmsManager.getDefault();
			if (text.length() > 70)
				sms.sendMultipartTextMessage(phoneNumber, null, sms.divideMessage(text), null, null);
			else
				sms.sendTextMessage(phoneNumber, null, text, null, null);
		}
	}

	/** One sensor; raises eventName_sensorchanged(float[] values) on the main thread. */
	public static class PhoneSensors {
		public int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
		public int TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int type) {
			this.type = type;
		}

		/** False when the device has no such sensor. */
		public boolean StartListening(final BA ba, String eventName) {
			SensorManager sm = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
			Sensor s = sm.getDefaultSensor(type);
			if (s == null)
				return false;
			StopListening(ba);
			final String ev = eventName.toLowerCase(Locale.ROOT) + "_sensorchanged";
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneSensors.this, ev, (Object) e.values.clone());
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			return sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL, BA.handler);
		}

		public void StopListening(BA ba) {
			if (listener != null)
				((SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
			listener = null;
		}
	}

	/** Wake locks, held for the whole process (static) until released. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive, partial;

		private static PowerManager.WakeLock newLock(BA ba, int flags, String tag) {
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock l = pm.newWakeLock(flags, tag);
			l.acquire();
			return l;
		}

		/** Keeps the screen on (bright or dim) and turns it on now. */
		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
			keepAlive = newLock(ba, level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "phone:keepalive");
		}

		/** Keeps the CPU running with the screen off. */
		public void PartialLock(BA ba) {
			ReleasePartialLock();
			partial = newLock(ba, PowerManager.PARTIAL_WAKE_LOCK, "phone:partial");
		}

		public void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}
	}
}
