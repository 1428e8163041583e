// Stand-in for the phone library's PhoneEvents (system broadcasts as events), written for this project from the app's call sites.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import java.util.Locale;

/** Raises eventName_batterychanged(level, scale, plugged, intent) and eventName_texttospeechfinish(intent). */
public class PhoneEvents {
	private BroadcastReceiver receiver;
	private Context registeredOn;

	public void Initialize(final BA ba, String eventName) {
		if (receiver != null)
			registeredOn.unregisterReceiver(receiver);
		final String ev = eventName.toLowerCase(Locale.ROOT);
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper w = new IntentWrapper();
				w.setObject(intent);
				if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
					ba.raiseEvent(PhoneEvents.this, ev + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
							intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, w);
				else
					ba.raiseEvent(PhoneEvents.this, ev + "_texttospeechfinish", w);
			}
		};
		IntentFilter f = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		f.addAction(TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
		registeredOn = ba.context.getApplicationContext();
		// the TTS broadcast comes from the speech engine, another app
		if (Build.VERSION.SDK_INT >= 26)
			registeredOn.registerReceiver(receiver, f, null, BA.handler, Context.RECEIVER_EXPORTED);
		else
			registeredOn.registerReceiver(receiver, f, null, BA.handler);
	}
}
