package com.gn8.launcher.setting;

import android.widget.PopupWindow;

/**
 * Reports the popup's dismissal to the QuickAction's listener.
 */
final class QuickAction$1 implements PopupWindow.OnDismissListener {
    final QuickAction owner;

    QuickAction$1(QuickAction owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.mListener != null) {
            owner.mListener.onDismiss();
        }
    }
}
