package com.gn8.launcher;

/**
 * An item on the workspace: its cell and the cells it spans.
 */
public class ItemInfo {
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
}
