package com.gn8.launcher;

import compat.CompatChecker;

/**
 * Runs the compatibility check on the Launcher$RefreshOwner's owner with the given resource id.
 */
public final class ActivityRefreshRunnable implements Runnable {
    public final Launcher$RefreshOwner owner;
    public final int resId;

    public ActivityRefreshRunnable(final Launcher$RefreshOwner owner, final int resId) {
        this.owner = owner;
        this.resId = resId;
    }

    @Override
    public final void run() {
        CompatChecker.check(owner.owner,
                owner.owner.getResources(), resId);
    }
}
