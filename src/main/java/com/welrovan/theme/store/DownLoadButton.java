/*
 * A Button whose label follows a download state: the constructor calls setState(0), and setState
 * stores the state and picks the matching text.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import launcher.launcher.note.R;
import v4.DownloadCallback;

/**
 * A theme's download button: state 0 downloads, 1 is downloading, 2 applies the downloaded theme.
 */
public class DownLoadButton extends Button {
    public DownloadCallback callback;
    public int state;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(0);
    }

    public void setState(int state) {
        this.state = state;
        // Any state other than 0 or 1, such as 2, shows the apply text.
        setText(state == 0 ? R.string.theme_download : state == 1 ? R.string.theme_downloading : R.string.theme_apply);
    }
}
