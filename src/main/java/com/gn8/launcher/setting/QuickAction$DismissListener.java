/*
 * Passes the popup window's dismissal on to the owning QuickAction's listener, and does nothing
 * when no listener is set.
 */
package com.gn8.launcher.setting;

import android.widget.PopupWindow;

/**
 * Reports the popup's dismissal to the QuickAction's listener.
 */
final class QuickAction$DismissListener implements PopupWindow.OnDismissListener {
    final QuickAction owner;

    QuickAction$DismissListener(QuickAction owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.mListener != null) {
            owner.mListener.onDismiss();
        }
    }
}
