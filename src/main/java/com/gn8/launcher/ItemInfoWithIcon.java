package com.gn8.launcher;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An item shown as an icon that starts an activity.
 */
public class ItemInfoWithIcon extends ItemInfo {
    public Intent intent;
    public Drawable icon;
}
