// Stand-in for the B4A File keyword object, written for this project from the app's call sites.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Directories are plain paths, "AssetsDir" for the APK assets, "" when the file name is an absolute path. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String Combine(String dir, String file) {
		return dir.length() == 0 ? file : new java.io.File(dir, file).getPath();
	}

	public static boolean Exists(String dir, String file) {
		if (ASSETS.equals(dir)) {
			try (InputStream in = OpenInput(dir, file)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(Combine(dir, file)).isFile(); // a folder is no file
	}

	/** Helper for the other stand-ins: opens an asset or a file. */
	public static InputStream OpenInput(String dir, String file) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(file);
		return new FileInputStream(Combine(dir, file));
	}

	public static String ReadString(String dir, String file) throws IOException {
		try (InputStream in = OpenInput(dir, file)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String file, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(Combine(dir, file))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** One "key=value" line per entry; \, =, CR and LF are escaped with a backslash. */
	public static void WriteMap(String dir, String file, Map map) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			sb.append(escape(String.valueOf(e.getKey()))).append('=').append(escape(String.valueOf(e.getValue()))).append('\n');
		WriteString(dir, file, sb.toString());
	}

	/** Reads a file written by WriteMap; keys and values come back as Strings. */
	public static Map ReadMap(String dir, String file) throws IOException {
		Map map = new Map();
		map.Initialize();
		for (String line : ReadString(dir, file).split("\n")) {
			if (line.length() == 0)
				continue;
			StringBuilder key = new StringBuilder(), cur = key, value = new StringBuilder();
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\\' && i + 1 < line.length()) {
					c = line.charAt(++i);
					cur.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
				} else if (c == '=' && cur == key) {
					cur = value;
				} else {
					cur.append(c);
				}
			}
			map.Put(key.toString(), value.toString());
		}
		return map;
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("=", "\\=").replace("\n", "\\n").replace("\r", "\\r");
	}
}
