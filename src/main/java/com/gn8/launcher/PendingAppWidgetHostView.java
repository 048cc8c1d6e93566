/*
 * Shows a centered text label where a widget goes while its app restores. applyState picks the
 * restoring or restored string from installProgress and formats the progress into it.
 */
package com.gn8.launcher;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Stands where a widget goes whose app is not ready yet, showing its restore progress.
 */
public class PendingAppWidgetHostView extends LauncherAppWidgetHostView {
    private final LauncherAppWidgetInfo mInfo;
    private final TextView mLabel;

    public PendingAppWidgetHostView(Context context, LauncherAppWidgetInfo info) {
        super(context);
        mInfo = info;
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel);
        applyState();
    }

    /**
     * Call this again after installProgress changes: below 100 it shows the restoring text,
     * otherwise the restored one.
     */
    public void applyState() {
        mLabel.setText(getContext().getString(mInfo.installProgress < 100
                ? R.string.widget_restoring : R.string.widget_restored, mInfo.installProgress));
    }
}
