package com.gn8.launcher.locker;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen where the user draws the app lock's pattern.
 */
public class ChooseLockPattern extends AppCompatActivity {
    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }
}
