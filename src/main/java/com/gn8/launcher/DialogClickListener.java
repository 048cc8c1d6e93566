/*
 * Handles a dialog's positive button by kind: kind 0 opens SettingsActivity from the
 * HideAppsShowActivity behind the click listener, and any other kind sets the drawer background
 * style to Dark on a Launcher.
 */
package com.gn8.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gn8.launcher.setting.SettingsActivity;

import drawer.DrawerStyleUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final View.OnClickListener listener;
    public DialogClickListener(final int kind, final View.OnClickListener clickListener) {
        this.kind = kind;
        listener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                // listener must be the Workspace$ClickListener that built the dialog, and its owner
                // is the activity.
                Context context = (HideAppsShowActivity) ((Workspace$ClickListener) listener).owner;
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
            default:
                // listener is cast straight to Launcher here, so callers of this kind must pass
                // the Launcher itself as the View.OnClickListener.
                DrawerStyleUtils.setDrawerBgColorStyle((Launcher) listener, "Dark");
                break;
        }
    }
}
