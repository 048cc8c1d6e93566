/*
 * Follows package installer sessions on the main looper. onCreated builds a placeholder shortcut
 * with status 3 and the session's label and icon, adds it to the workspace, and keeps it by
 * session id. onProgressChanged turns progress into the icon drawable's level. onFinished forgets
 * the id and removes the view only when the install failed.
 */
package com.gn8.launcher;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

/**
 * Shows an app being installed as a faded shortcut that fills in with the progress; a failed install
 * takes it away. The finished app is shown by Workspace.onPackageAdded.
 */
public class InstallSessionTracker extends PackageInstaller.SessionCallback {
    private final Launcher mLauncher;
    /**
     * Maps session id to placeholder view. An entry lasts from onCreated to onFinished.
     */
    private final SparseArray<BubbleTextView> mPromiseIcons = new SparseArray<>();

    public InstallSessionTracker(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onCreated(int sessionId) {
        PackageInstaller.SessionInfo session =
                mLauncher.getPackageManager().getPackageInstaller().getSessionInfo(sessionId);
        // Sessions that are already gone or have no package get no icon. Their later callbacks
        // find nothing in mPromiseIcons and do nothing.
        if (session == null || session.getAppPackageName() == null) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.status = 3;
        info.title = session.getAppLabel();
        // Names only the package and no component.
        info.intent = new Intent(Intent.ACTION_MAIN).setPackage(session.getAppPackageName());
        if (session.getAppIcon() != null) {
            info.icon = new BitmapDrawable(mLauncher.getResources(), session.getAppIcon());
        }
        BubbleTextView icon = new BubbleTextView(mLauncher);
        icon.applyFromShortcutInfo(info, true);
        icon.setOnClickListener(mLauncher);
        mLauncher.mWorkspace.addInScreen(icon, info);
        mPromiseIcons.put(sessionId, icon);
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        BubbleTextView icon = mPromiseIcons.get(sessionId);
        if (icon != null) {
            // Drawable levels run 0 to 10000, so progress 0.42 becomes level 4200.
            Workspace.getTextViewIcon(icon).setLevel((int) (progress * 10000));
        }
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        BubbleTextView icon = mPromiseIcons.get(sessionId);
        // Forgotten on both outcomes. On success the view is left on the workspace.
        mPromiseIcons.remove(sessionId);
        if (icon != null && !success) {
            // A false deleteFromDb is enough here, since a shortcut has no widget id to release.
            mLauncher.removeItem(icon, (ItemInfo) icon.getTag(), false);
        }
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }
}
