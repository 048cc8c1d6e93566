/*
 * Tracks the mean y of the first two fingers so a listener can tell a shove up from a shove down.
 * onShoveBegin fires when the second finger goes down, and onShoveEnd fires on any lift or cancel.
 * In between, the getters give the start and latest heights.
 */
package com.gn8.launcher.gesture;

import android.view.MotionEvent;

import common.AppUtils;

/**
 * Follows the average height of two fingers from the second finger down to the first finger up.
 */
public class ShoveGestureDetector {
    private final AppUtils mListener;
    private boolean mInProgress;
    /**
     * Height when the gesture began. It is kept fixed, so the current height minus this one is the
     * total shove, negative for upward.
     */
    private float mPrevAverageY;
    private float mCurrAverageY;

    public ShoveGestureDetector(AppUtils listener) {
        mListener = listener;
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger coming down does not restart the gesture.
                if (event.getPointerCount() == 2) {
                    mPrevAverageY = mCurrAverageY = averageY(event);
                    mInProgress = true;
                    mListener.onShoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    mCurrAverageY = averageY(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    // The final height is read while the lifting finger still counts in the event.
                    if (event.getPointerCount() >= 2) {
                        mCurrAverageY = averageY(event);
                    }
                    mInProgress = false;
                    mListener.onShoveEnd(this);
                }
                break;
        }
        return mInProgress;
    }

    private static float averageY(MotionEvent event) {
        // Fingers at y 400 and 600 give 500.
        return (event.getY(0) + event.getY(1)) / 2f;
    }
}
