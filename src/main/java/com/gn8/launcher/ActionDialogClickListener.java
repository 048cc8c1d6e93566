/*
 * Routes one dialog's button tap to one of several unrelated actions. The kind fixed at
 * construction picks the branch in onClick, and target must be of the type that branch casts to,
 * or the cast throws ClassCastException. Kind 0 asks a Launcher for storage read permission, kind
 * 1 passes the tapped entry to a gallery import fragment's listener, kind 2 opens the
 * overlay-permission settings screen, and every other kind starts the lock-pattern chooser from an
 * AppLockActivity.
 */
package com.gn8.launcher;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gn8.launcher.applock.AppLockActivity;
import com.gn8.launcher.locker.ChooseLockPattern;
import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment;

import java.util.List;

import permission.PermissionRequester;
import overlay.OverlayPermissionHost;
import common.GameContext;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public ActionDialogClickListener(final Object listener, final int kind) {
        this.kind = kind;
        this.target = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                Launcher activity = (Launcher)target;
                // The runtime request is made only from API 23 (M) onward, and only while
                // GameContext reports the permission as missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!GameContext.hasStoragePermission(activity)) {
                        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    }
                }
                break;
            case 1:
                GalleryImportPhotosDialogFragment galleryImportPhotosDialogFragment =
                        (GalleryImportPhotosDialogFragment)target;
                // which serves as the index into the activity list; a null list skips the
                // callback.
                final List activities = (List) galleryImportPhotosDialogFragment.photoActivities.getValue();
                if (activities != null){
                    galleryImportPhotosDialogFragment.listener.onActivitySelected((ActivityInfo)activities.get(which));
                }
                break;
            case 2:
                OverlayPermissionHost wallpaperImageFragment = (OverlayPermissionHost)target;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + wallpaperImageFragment.context.getPackageName()));
                // The intent carries this app's package URI; if an activity resolves it, the
                // intent is pinned to that component, otherwise it is wrapped in a chooser with an
                // empty title.
                ComponentName componentName = intent.resolveActivity(wallpaperImageFragment.context.getPackageManager());
                if (componentName != null) {
                    intent.setComponent(componentName);
                } else {
                    intent = Intent.createChooser(intent, "");
                }

                wallpaperImageFragment.context.startActivity(intent);
                // Set only after startActivity returns, marking on the host that the settings
                // screen was opened.
                wallpaperImageFragment.overlayRequested = true;
                break;
            default:
                AppLockActivity lockActivity = (AppLockActivity)target;
                ChooseLockPattern.startChooseLockActivity(lockActivity, 1103);
                break;
        }
    }
}
