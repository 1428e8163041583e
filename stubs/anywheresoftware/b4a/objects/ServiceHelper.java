// Stand-in for the B4A runtime's service helper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** Per service instance; StarterHelper holds activity and service starts until the starter service has been created. */
public class ServiceHelper {
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/**
	 * A service module's first creation in a process. Nothing to reset: a new process starts with the starter not
	 * created, and a service created after the starter must not wait for it again.
	 */
	public static void init() {
	}

	public static class StarterHelper {
		static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
		static boolean starterCreated;
		private static Runnable running;

		private static boolean starterReady(BA ba) {
			if (!starterCreated)
				ba.context.startService(new Intent(ba.context, starterClass(ba)));
			return starterCreated;
		}

		private static Class<?> starterClass(BA ba) {
			try {
				return Class.forName(ba.packageName + ".starter");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		/** True: the activity lays out now; false: its layout waits for the starter service. */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean dontWait) {
			if (starterReady(ba))
				return true;
			waiting.add(waitForLayout);
			return false;
		}

		public static boolean startFromServiceCreate(BA ba, boolean dontWait) {
			return starterReady(ba);
		}

		/** Runs the service's start now when the starter is up; false tells the service to wait. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterReady(ba))
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		public static void removeWaitForLayout() {
			waiting.remove(running);
		}

		/** Called at the end of the starter's onCreate. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : new ArrayList<Runnable>(waiting)) {
				running = r;
				waiting.remove(r);
				r.run();
			}
			running = null;
		}
	}
}
