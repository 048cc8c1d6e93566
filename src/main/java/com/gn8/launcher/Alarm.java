/*
 * Posts itself to a main-looper Handler; setAlarm first cancels any pending run, so only the
 * latest listener fires. run clears mListener before calling it, so the listener can set a new
 * alarm from onAlarm without it being wiped.
 */
package com.gn8.launcher;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener once after a delay, unless set again or cancelled first.
 */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mListener;

    public void setAlarm(long millis, OnAlarmListener listener) {
        cancelAlarm();
        mListener = listener;
        mHandler.postDelayed(this, millis);
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
        mListener = null;
    }

    @Override
    public void run() {
        OnAlarmListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onAlarm();
        }
    }
}
