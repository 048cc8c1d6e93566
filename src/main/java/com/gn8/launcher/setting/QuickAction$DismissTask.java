package com.gn8.launcher.setting;

/**
 * Closes the QuickAction's popup (posted by dismiss()).
 */
final class QuickAction$DismissTask implements Runnable {
    final QuickAction owner;

    QuickAction$DismissTask(QuickAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mPopupWindow.dismiss();
    }
}
