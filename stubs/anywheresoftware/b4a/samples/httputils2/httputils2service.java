// Stand-in for the HttpUtils2 service module, written for this project from the app's call sites.
package anywheresoftware.b4a.samples.httputils2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The service the app starts before its downloads; its process globals hold the pool the jobs run on. */
public class httputils2service extends Service {
	static ExecutorService _pool;

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	/** Daemon threads, so a pending download never keeps the host's JVM alive. */
	public static String _process_globals() {
		if (_pool != null)
			_pool.shutdown();
		_pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "httpjob");
			t.setDaemon(true);
			return t;
		});
		return "";
	}

	static void submit(Runnable job) {
		if (_pool == null)
			_process_globals();
		_pool.execute(job);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
