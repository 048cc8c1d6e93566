/*
 * When the activity opens and no lock pattern is stored, it asks the user in a dialog to set one
 * first. The OK button hands off to ActionDialogClickListener, and Cancel just closes the dialog.
 */
package com.gn8.launcher.applock;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.ActionDialogClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import launcher.launcher.note.R;

/**
 * The app lock's settings; the lock needs a pattern, so without one it asks for one first.
 */
public class AppLockActivity extends AppCompatActivity {
    /**
     * Key of the stored pattern in the default shared preferences.
     */
    public static final String PREF_LOCK_PATTERN = "pref_app_lock_pattern";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives null and a stored empty string counts the same, so both bring up the
        // dialog. When a pattern exists, this method shows nothing.
        if (TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(PREF_LOCK_PATTERN, null))) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.app_lock_set_pattern_first)
                    .setPositiveButton(R.string.ok, new ActionDialogClickListener(this, 3))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
