/*
 * Shows a single close button as its whole content; its click goes to ActionClickListener kind 1
 * with this activity.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.ui.ActionClickListener;

import launcher.launcher.note.R;

/** The sidebar's storage screen; its button closes it. */
public class StorageManageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button closeButton = new Button(this);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(new ActionClickListener(this, 1));
        // Passing the button to setContentView makes it fill the window as the only view.
        setContentView(closeButton);
    }
}
