package ui.attrs;

/**
 * Generated attribute ids, valid only against this build's own resources.
 */
public abstract class ThemeAttrIds {
    // Theme attribute resource ids
    public static final int[] ids = {2130969348, 2130969456, 2130969604};
}
