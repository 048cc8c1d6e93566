/*
 * Dispatches view clicks by kind to one of three owners: kind 0 opens the prime purchase screen
 * from the workspace's launcher, kind 1 cancels and closes ChoseAppsActivity, and any other kind
 * shows a confirm dialog on HideAppsShowActivity. The dialog's OK button gets a
 * DialogClickListener of kind 0 built around this listener, which later reads owner back to start
 * the settings screen.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;

import launcher.launcher.note.R;

final class Workspace$ClickListener implements View.OnClickListener {
    final KeyEvent.Callback owner;
    public final int kind;
    public Workspace$ClickListener(KeyEvent.Callback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PrimeActivity.start(((Workspace) owner).mLauncher);
                break;
            case 1:
                ((ChoseAppsActivity)owner).setResult(Activity.RESULT_CANCELED);
                ((ChoseAppsActivity)owner).finish();
                break;
            default:
                final HideAppsShowActivity activity = (HideAppsShowActivity)owner;
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                        activity, R.style.LibTheme_MD_Dialog);
                builder.setTitle(activity.getText(R.string.hide_apps_notify_dialog_title))
                        .setMessage(activity.getText(R.string.hide_apps_notify_dialog_content))
                        .setPositiveButton(activity.getText(R.string.ok),
                                new DialogClickListener(0,this))
                        .setNegativeButton(activity.getText(R.string.cancel),null);

                Drawable background = builder.getBackground();
                // The card corner radius is applied only when the background is a
                // MaterialShapeDrawable.
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize(
                            activity.getResources()
                                    .getDimension(R.dimen.card_round_corner));
                }
                builder.show();
                break;
        }
    }
}
