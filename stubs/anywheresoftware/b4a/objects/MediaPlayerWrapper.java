// Stand-in for the B4A MediaPlayer wrapper, written for this project from the app's call sites (alarm_on).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

/** Plays one sound file (an asset or a file on the device) through Android's MediaPlayer. */
public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		if (player != null)
			player.release();
		player = new MediaPlayer();
	}

	public void Load(String dir, String file) throws IOException {
		player.reset();
		if (dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else
			player.setDataSource(new java.io.File(dir, file).getPath());
		player.prepare();
	}

	public void setLooping(boolean value) {
		player.setLooping(value);
	}

	public void Play() {
		player.start();
	}

	public boolean IsPlaying() {
		return player != null && player.isPlaying();
	}

	public void Stop() {
		// Stop only pauses here, so a later Play resumes from the same position. B4A's
		// MediaPlayer.Stop really stops, and Load must run again before Play.
		if (IsPlaying())
			player.pause();
	}
}
