// Stand-in for the B4A Regex keyword object, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** True when the whole text matches the pattern. */
	public static boolean IsMatch(String pattern, String text) {
		return Pattern.matches(pattern, text);
	}
}
