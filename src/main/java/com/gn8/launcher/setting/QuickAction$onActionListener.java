package com.gn8.launcher.setting;

/**
 * Told what the user did with a QuickAction: a row's action id, a style key from the grid, or that it closed.
 */
public interface QuickAction$onActionListener {
    void onDismiss();

    void onActionClick(int actionId);

    void onTypeClick(String title);
}
