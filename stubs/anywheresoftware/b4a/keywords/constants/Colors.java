// Stand-in for the B4A Colors constants, written for this project from the app's call sites.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Transparent = Color.TRANSPARENT;
	public static final int White = Color.WHITE;

	public static int ARGB(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}
}
