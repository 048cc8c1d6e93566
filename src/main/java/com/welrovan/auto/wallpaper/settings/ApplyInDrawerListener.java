/*
 * Sends a check-box change to the screen given as target, chosen by kind: kind 1 copies the new
 * state into EditInfoActivity's applyInDrawer, and any other kind ignores the change.
 */
package com.welrovan.auto.wallpaper.settings;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/**
 * Check-box changes; kind tells which screen owns the box.
 */
public final class ApplyInDrawerListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held untyped and cast for its kind on each change.
     */
    public final Object target;
    public final int kind;

    public ApplyInDrawerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1: // EditInfoActivity: "apply in drawer"
                ((EditInfoActivity) target).applyInDrawer = isChecked;
                break;
            default:
                break;
        }
    }
}
