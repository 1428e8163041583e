// Stand-in for the B4A status-bar notification object, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.BA;

/** A notification built with Notification.Builder; on Android 8+ on a channel matching its sound/light/vibrate flags. */
public class NotificationWrapper {
	private Notification.Builder builder;
	private boolean light = true, sound = true, vibrate = true;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@SuppressWarnings("deprecation")
	public void Initialize() {
		builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(BA.applicationContext, "") : new Notification.Builder(BA.applicationContext);
		builder.setWhen(System.currentTimeMillis()).setShowWhen(true);
	}

	public boolean IsInitialized() {
		return builder != null;
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	/** A drawable resource of the app, by name ("icon"). */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	public void setLight(boolean value) {
		light = value;
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	/** Title, body and the activity a tap opens. */
	public void SetInfo(BA ba, String title, String body, Class<?> activity) {
		Intent i = new Intent(ba.context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	@SuppressWarnings("deprecation")
	public void Notify(int id) {
		builder.setDefaults((light ? Notification.DEFAULT_LIGHTS : 0) | (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
		if (Build.VERSION.SDK_INT >= 26) {
			String channelId = "b4a" + (light ? "_l" : "") + (sound ? "_s" : "") + (vibrate ? "_v" : "");
			NotificationChannel ch = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
			ch.enableLights(light);
			ch.enableVibration(vibrate);
			if (!sound)
				ch.setSound(null, null);
			manager().createNotificationChannel(ch);
			builder.setChannelId(channelId);
		}
		manager().notify(id, builder.build());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}
