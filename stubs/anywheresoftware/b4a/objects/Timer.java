// Stand-in for the B4A runtime's Timer, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises <event>_tick on the main thread every interval while enabled. */
public class Timer {
	private BA ba;
	private String tickEvent;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tickEvent = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		generation++;
		if (value)
			schedule(generation);
	}

	private void schedule(final int gen) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (gen != generation)
					return;
				ba.raiseEvent(Timer.this, tickEvent);
				if (gen == generation)
					BA.handler.postDelayed(this, interval);
			}
		}, interval);
	}
}
