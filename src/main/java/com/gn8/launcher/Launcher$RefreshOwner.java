package com.gn8.launcher;

/**
 * Holds the launcher for the refresh it posts once its screen is up (see ActivityRefreshRunnable).
 */
public final class Launcher$RefreshOwner {
    public final Launcher owner;

    public Launcher$RefreshOwner(Launcher owner) {
        this.owner = owner;
    }
}
