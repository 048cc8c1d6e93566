package com.gn8.launcher.setting;

/**
 * Closes the QuickAction's popup (posted by dismiss()).
 */
final class QuickAction$2 implements Runnable {
    final QuickAction owner;

    QuickAction$2(QuickAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mPopupWindow.dismiss();
    }
}
