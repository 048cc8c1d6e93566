package com.example.application.usetime;

import android.app.Activity;
import android.view.View;

import app.ui.ActionClickListener;

import launcher.launcher.note.R;

/** Base of the use-time screens: a view with id close in the content closes the screen. */
public class BaseActivity extends Activity {
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View closeView = findViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(new ActionClickListener(this, 5));
        }
    }
}
