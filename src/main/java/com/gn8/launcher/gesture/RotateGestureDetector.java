/*
 * Tracks the angle between the first two fingers so a listener can turn it into a gesture. The
 * listener is called once when the second finger goes down and once when any finger lifts or the
 * stream is cancelled. Between those calls it can read the start angle and the latest angle from
 * the getters.
 */
package com.gn8.launcher.gesture;

import android.view.MotionEvent;

import common.GameContext;

/**
 * Follows the angle of the line between two fingers from the second finger down to the first finger up.
 */
public class RotateGestureDetector {
    private final GameContext mListener;
    private boolean mInProgress;
    /**
     * Angle when the gesture began; it is not updated later, so the current angle minus this one
     * is the total turn.
     */
    private float mPreDegrees;
    private float mCurDegrees;

    public RotateGestureDetector(GameContext listener) {
        mListener = listener;
    }

    public float getPreDegrees() {
        return mPreDegrees;
    }

    public float getCurDegrees() {
        return mCurDegrees;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts the gesture; a third finger coming down restarts
                // nothing.
                if (event.getPointerCount() == 2) {
                    mPreDegrees = mCurDegrees = degrees(event);
                    mInProgress = true;
                    mListener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    mCurDegrees = degrees(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    // At POINTER_UP the lifting finger is still in the event, so the final angle
                    // is taken while two pointers are present.
                    if (event.getPointerCount() >= 2) {
                        mCurDegrees = degrees(event);
                    }
                    mInProgress = false;
                    mListener.onRotateEnd(this);
                }
                break;
        }
        // True only while a gesture is running.
        return mInProgress;
    }

    private static float degrees(MotionEvent event) {
        // atan2 gives the direction from the first pointer to the second, from -180 to 180
        // degrees. A second finger straight below the first gives 90, because screen y grows
        // downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
