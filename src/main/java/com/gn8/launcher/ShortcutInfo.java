package com.gn8.launcher;

/**
 * A shortcut on the workspace; status flags mark an app that is still being installed.
 */
public class ShortcutInfo extends ItemInfoWithIcon {
    public int status;

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }
}
