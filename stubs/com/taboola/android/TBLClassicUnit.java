// Stand-in for Taboola's classic feed unit: with no ad server here, each fetch reports a failure.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    public String placement;
    public TBLClassicListener listener;

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Tells the listener on the main thread, as the SDK does once its request ends.
    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReceiveFail("no ad server for placement " + placement);
                }
            }
        });
    }
}
