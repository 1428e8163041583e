// Stand-in for the text-to-speech library object (TTS), written for this project from the app's call sites.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;
import anywheresoftware.b4a.BA;
import java.util.Locale;

/** Android's TextToSpeech; raises eventName_ready(success) on the main thread once the engine is up. */
public class TTS {
	private TextToSpeech tts;
	private int utterances;

	public void Initialize(final BA ba, String eventName) {
		if (tts != null)
			tts.shutdown();
		final String ev = eventName.toLowerCase(Locale.ROOT) + "_ready";
		tts = new TextToSpeech(ba.context, status -> BA.handler.post(() -> ba.raiseEvent(TTS.this, ev, status == TextToSpeech.SUCCESS)));
	}

	public boolean IsInitialized() {
		return tts != null;
	}

	/** True when the engine has the language. */
	public boolean SetLanguage(String language, String country) {
		return tts.setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}

	public void setPitch(float pitch) {
		tts.setPitch(pitch);
	}

	public void setSpeechRate(float rate) {
		tts.setSpeechRate(rate);
	}

	/** clearQueue drops what is still queued; otherwise the text waits its turn. */
	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "tts" + (++utterances));
	}

	/** Stops speaking and drops the queue. */
	public void Stop() {
		tts.stop();
	}
}
