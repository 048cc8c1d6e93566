package com.gn8.launcher;

import compat.CompatChecker;

/**
 * Runs the compatibility check on the Launcher$48's owner with the given resource id.
 */
public final class ActivityRefreshRunnable implements Runnable {
    public final Launcher$48 owner;
    public final int resId;

    public ActivityRefreshRunnable(final Launcher$48 launcher$48, final int n) {
        owner = launcher$48;
        resId = n;
    }

    @Override
    public final void run() {
        CompatChecker.check(owner.owner,
                owner.owner.getResources(), resId);
    }
}
