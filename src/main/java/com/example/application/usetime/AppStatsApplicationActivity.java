package com.example.application.usetime;

import android.app.AppOpsManager;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import launcher.launcher.note.R;
import usetime.listeners.PermissionPromptListener;

/**
 * The app usage screen. Without usage access it first asks for it; the dialog's button opens the
 * screen that explains how to grant it.
 */
public class AppStatsApplicationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.usage_access_title)
                    .setMessage(R.string.usage_access_message)
                    .setPositiveButton(R.string.usage_access_grant, new PermissionPromptListener(this))
                    .show();
        }
    }
}
