package com.gn8.launcher;

/**
 * Holds the launcher for the refresh it posts once its screen is up (see ActivityRefreshRunnable).
 */
public final class Launcher$48 {
    public final Launcher owner;

    public Launcher$48(Launcher owner) {
        this.owner = owner;
    }
}
