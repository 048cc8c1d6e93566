/*
 * Builds the root FrameLayout: the workspace fills it, and the drop target bar sits on top at the
 * device profile's bar height. At most one widget resize frame is kept in mResizeFrame.
 * addResizeFrame replaces any earlier frame, and onInterceptTouchEvent removes it when a press
 * lands outside it.
 */
package com.gn8.launcher;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The launcher's root view: the workspace, the drop target bar over it and a widget's resize frame.
 */
public class DragLayer extends FrameLayout {
    public final Workspace mWorkspace;
    public final DropTargetBar mDropTargetBar;
    AppWidgetResizeFrame mResizeFrame;

    public DragLayer(Launcher launcher) {
        super(launcher);
        mWorkspace = new Workspace(launcher);
        addView(mWorkspace, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDropTargetBar = new DropTargetBar(launcher);
        // Added after the workspace so it draws above it.
        addView(mDropTargetBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                launcher.getDeviceProfile().barHeightPx, Gravity.TOP));
    }

    public void addResizeFrame(LauncherAppWidgetHostView widget, CellLayout cellLayout) {
        clearResizeFrame();
        mResizeFrame = new AppWidgetResizeFrame(getContext(), widget, this);
        // The frame starts at zero size.
        addView(mResizeFrame, new LayoutParams(0, 0));
        mResizeFrame.post(new Workspace$PostedTask(mResizeFrame, 1));
    }

    public void clearResizeFrame() {
        if (mResizeFrame != null) {
            removeView(mResizeFrame);
            mResizeFrame = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch outside the resize frame puts it away.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mResizeFrame != null) {
            Rect r = new Rect();
            mResizeFrame.getHitRect(r);
            // The hit rect is in this layer's coordinates, as are the event's x and y, so the two
            // compare directly.
            if (!r.contains((int) ev.getX(), (int) ev.getY())) {
                clearResizeFrame();
            }
        }
        // The event is never consumed here, so a press that closes the frame still reaches the
        // view under it.
        return super.onInterceptTouchEvent(ev);
    }
}
