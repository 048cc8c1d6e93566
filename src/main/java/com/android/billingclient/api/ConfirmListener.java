package com.android.billingclient.api;

/** Told when the user confirms a change in the apply-change dialog. */
public interface ConfirmListener {
    void onConfirm();
}
