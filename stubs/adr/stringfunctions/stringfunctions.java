// Stand-in for the string-functions class module (names as the app calls them), written for this project from the app's call sites.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	private BA ba;

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** Left: the first n characters (all of them when n is longer). */
	public String _vvv6(String s, long n) {
		return s.substring(0, (int) Math.max(0, Math.min(n, s.length())));
	}

	/** Right: the last n characters (all of them when n is longer). */
	public String _vvvvv7(String s, long n) {
		return s.substring(s.length() - (int) Math.max(0, Math.min(n, s.length())));
	}

	/** The text between the first start delimiter and the next end delimiter after it; "" when either is missing. */
	public String _vvvv6(String s, String start, String end) {
		int i = s.indexOf(start);
		if (i < 0)
			return "";
		i += start.length();
		int j = s.indexOf(end, i);
		return j < 0 ? "" : s.substring(i, j);
	}
}
