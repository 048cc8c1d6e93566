package com.gn8.launcher;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An item on the workspace: its cell and the cells it spans.
 */
public class ItemInfo {
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    /** Tells the items apart; the edit screen sends it back with an icon's edit. */
    public final long id = sNextId.incrementAndGet();
    private static final AtomicLong sNextId = new AtomicLong();
}
