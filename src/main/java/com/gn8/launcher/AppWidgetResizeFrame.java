/*
 * Draws a cyan border around a widget and sizes and places itself from the widget's bounds in
 * DragLayer coordinates. snapToWidget requires the frame to already have FrameLayout layout params
 * and the widget to be laid out.
 */
package com.gn8.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * The frame drawn around a widget just dropped on the workspace.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    private final LauncherAppWidgetHostView mWidgetView;
    private final DragLayer mDragLayer;
    private final int mPadding;

    public AppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView, DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mDragLayer = dragLayer;
        // The border stroke is half the padding: 12px padding and a 6px stroke at density 3.
        mPadding = Utilities.pxFromDp(4, getResources().getDisplayMetrics());
        GradientDrawable border = new GradientDrawable();
        border.setStroke(mPadding / 2, Color.CYAN);
        setBackground(border);
    }

    /** Places the frame around the widget's current bounds, fading it in when animate is set. */
    public void snapToWidget(boolean animate) {
        Rect r = new Rect(0, 0, mWidgetView.getWidth(), mWidgetView.getHeight());
        mDragLayer.offsetDescendantRectToMyCoords(mWidgetView, r);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // The frame sticks out mPadding on each side: a 300x200 widget at (50,80) with 12px
        // padding gives 324x224 at (38,68).
        lp.width = r.width() + 2 * mPadding;
        lp.height = r.height() + 2 * mPadding;
        lp.leftMargin = r.left - mPadding;
        lp.topMargin = r.top - mPadding;
        setLayoutParams(lp);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
    }
}
