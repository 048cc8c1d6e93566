/*
 * Holds the restored widget infos. When run, it walks the workspace items with an UpdateListener
 * of kind 3, whose default case rebuilds each pending widget view listed here.
 */
package com.gn8.launcher;

import java.util.ArrayList;

/**
 * Rebinds restored widgets once their app is ready (posted after the restore).
 */
public final class Workspace$DeferredWidgetRefresh implements Runnable {
    private final ArrayList<LauncherAppWidgetInfo> mInfos;
    public final Workspace owner;

    public Workspace$DeferredWidgetRefresh(Workspace owner, ArrayList<LauncherAppWidgetInfo> infos) {
        this.owner = owner;
        mInfos = infos;
    }

    public static ArrayList<LauncherAppWidgetInfo> getPendingInfos(Workspace$DeferredWidgetRefresh refresh) {
        return refresh.mInfos;
    }

    @Override
    public void run() {
        owner.mapOverItems(new Workspace$UpdateListener(this, 3));
    }
}
