// Stand-in for the B4A runtime's modal dialog support, written for this project from the app's call sites.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/** Modal dialogs: the caller waits in a nested run of the main looper until the dialog is answered. */
public class Msgbox {
	public static boolean isDismissing;
	/** The modal dialog on screen, if any. */
	public static Dialog current;

	/** Closes the modal dialog on screen (the activity is pausing). */
	public static void dismiss(boolean pausing) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/** Runs the main looper's due messages until done says so; time passes while nothing is due. */
	public static void loopUntil(BooleanSupplier done) {
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done.getAsBoolean()) {
				if (queue.isIdle()) {
					SystemClock.sleep(10);
					continue;
				}
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
