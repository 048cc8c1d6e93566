/*
 * Implemented by views that take an item back to redraw its icon.
 */
package com.gn8.launcher;

public interface IconCache$ItemInfoUpdateReceiver {
    void reapplyItemInfo(ItemInfoWithIcon info);
}
