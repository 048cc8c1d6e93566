/*
 * Opens PermissionHelperActivity from the stored AppStatsApplicationActivity whenever any dialog
 * button is pressed, without looking at which one.
 */
package usetime.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;

public final class PermissionPromptListener implements DialogInterface.OnClickListener {
    public final AppStatsApplicationActivity activity;

    public PermissionPromptListener(AppStatsApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppStatsApplicationActivity ctx = this.activity;
        Intent intent = new Intent(ctx, PermissionHelperActivity.class);
        // setFlags replaces any flags the intent had, so FLAG_ACTIVITY_NEW_TASK is the only flag
        // set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
