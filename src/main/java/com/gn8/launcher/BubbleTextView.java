package com.gn8.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.gn8.launcher.graphics.PreloadIconDrawable;

/**
 * An app or shortcut icon with its label below it.
 */
public class BubbleTextView extends TextView implements IconCache$ItemInfoUpdateReceiver {
    private final int mIconSize;

    public BubbleTextView(Launcher launcher) {
        super(launcher);
        mIconSize = launcher.getDeviceProfile().iconSizePx;
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(2);
        setTextSize(12);
        setTextColor(Color.WHITE);
    }

    /** The label is drawn on a dark band: readable on a light or a dark wallpaper. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString label = new SpannableString(text == null ? "" : text);
        label.setSpan(new BackgroundColorSpan(0xA0000000), 0, label.length(), 0);
        super.setText(label, type);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setTag(info);
        setText(info.title);
        setIcon(iconOf(info));
    }

    /** Shows the shortcut; its icon is rebuilt, in progress or not, when the preload state changed. */
    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        setTag(info);
        setText(info.title);
        if (promiseStateChanged || Workspace.getTextViewIcon(this) == null) {
            Drawable icon = iconOf(info);
            setIcon(info.hasStatusFlag(3) ? new PreloadIconDrawable(icon) : icon);
        }
    }

    @Override
    public void reapplyItemInfo(ItemInfoWithIcon info) {
        setIcon(iconOf(info));
    }

    private Drawable iconOf(ItemInfoWithIcon info) {
        return info.icon != null ? info.icon : getContext().getPackageManager().getDefaultActivityIcon();
    }

    void setIcon(Drawable icon) {
        icon.setBounds(0, 0, mIconSize, mIconSize);
        setCompoundDrawables(null, icon, null, null);
    }
}
