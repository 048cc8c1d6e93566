/*
 * Holds one shared accent color, parsed from a hex string when the class loads.
 */
package ui.theme;

import android.graphics.Color;

public abstract class ThemeColors {

    public static final int accentColor = Color.parseColor("#3faaef");

}
