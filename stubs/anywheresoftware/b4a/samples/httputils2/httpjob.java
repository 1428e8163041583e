// Stand-in for the HttpUtils2 HttpJob class module, written for this project from the app's call sites.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One download: GET on a worker thread, then jobdone(job) on the target module's BA, on the main thread. */
public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _target;
	private String body = "";

	/** target is the module (its Class) whose jobdone sub gets the result. */
	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}

	/** HttpURLConnection follows the JVM's http.proxyHost / http.proxyPort settings. */
	public String _download(final String link) {
		Common.Log("HttpJob " + _jobname + ": GET " + link);
		httputils2service.submit(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				int code = c.getResponseCode();
				InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
				String text = in == null ? "" : read(in);
				_success = code / 100 == 2;
				if (_success)
					body = text;
				else
					_errormessage = "HTTP " + code + " " + text;
				c.disconnect();
			} catch (IOException e) {
				_success = false;
				_errormessage = e.toString();
			}
			Common.Log("JobDone " + _jobname + ": success=" + _success + (_success ? "" : " " + _errormessage));
			try {
				BA target = (BA) ((Class<?>) _target).getField("processBA").get(null);
				target.raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[] {this});
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		return "";
	}

	public String _getstring() {
		return body;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toString(StandardCharsets.UTF_8);
	}
}
