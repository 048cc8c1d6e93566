// Stand-in for the ad SDK's native ad container view: no ad network, so it holds only its close button.
package com.da.config.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener2;
import launcher.launcher.note.R;

public class NativeRootView extends FrameLayout {
    public final TextView closeView;

    public NativeRootView(Context context) {
        super(context);
        closeView = new TextView(context);
        closeView.setText(R.string.close);
        closeView.setOnClickListener(new ActionClickListener2(this, 2));
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }
}
