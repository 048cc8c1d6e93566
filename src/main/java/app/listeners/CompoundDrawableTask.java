/*
 * Runnable that shows one app's icon as the top compound drawable of the icon view at position in
 * the owning task's activity, sized to a square of the activity's iconSize.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;

import apps.AppInfo;

public final class CompoundDrawableTask implements Runnable {

    public final IconShapeLoadTask owner;
    public final AppInfo source;
    public final int position;

    public CompoundDrawableTask(final IconShapeLoadTask owner, final AppInfo source, final int position) {
        this.owner = owner;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void run() {
        final BitmapDrawable iconBitmap = new BitmapDrawable(this.source.icon);
        final int iconSize = this.owner.activity.iconSize;
        // Bounds must be set because setCompoundDrawables draws each drawable within its own
        // bounds.
        iconBitmap.setBounds(0, 0, iconSize, iconSize);
        this.owner.activity.iconViews.get(this.position).setCompoundDrawables(null, iconBitmap, null, null);
    }
}
