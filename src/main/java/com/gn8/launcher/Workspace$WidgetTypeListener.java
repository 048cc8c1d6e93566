/*
 * Handles the type picker for one custom widget: choosing a type saves it under the widget's id,
 * updates the widget view and dismisses the quick action. onDismiss removes the workspace blur.
 */
package com.gn8.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.gn8.launcher.setting.QuickAction$onActionListener;
import com.gn8.launcher.widget.custom.BasicWidget;

import common.AppUtils;

final class Workspace$WidgetTypeListener implements QuickAction$onActionListener {
    final Workspace owner;
    final View child;
    public Workspace$WidgetTypeListener(final Workspace owner, final View v) {
        this.owner = owner;
        this.child = v;
    }

    @Override
    public final void onDismiss() {
        owner.mLauncher.removeBlurWorkspace();
    }

    @Override
    public final void onActionClick(final int actionId) {

    }

    @Override
    public final void onTypeClick(final String title) {
        // The widget must be child's first child; if that is not a BasicWidget, nothing is saved,
        // but the menu still closes.
        View v = ((ViewGroup) child).getChildAt(0);
        if (v instanceof BasicWidget){
            AppUtils.setWidgetType(
                    owner.mLauncher, ((BasicWidget) v).widgetId, title);
            ((BasicWidget) v).updateType(title);
        }

        owner.mQuickAction.dismiss();
    }
}
