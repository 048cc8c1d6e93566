/*
 * Turns quick-action menu ids for a workspace item into deletion, widget settings, icon editing or
 * clock settings. onDismiss removes the workspace blur unless the clock action has already cleared
 * autoDismissBlur, so the blur stays while the clock settings open. The clock view comes through a
 * one-element array that is read at click time, so a view stored into clockViews[0] after
 * construction is still seen.
 */
package com.gn8.launcher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.gn8.launcher.flip.FlipWidgetView;
import com.gn8.launcher.setting.QuickAction$onActionListener;
import com.gn8.launcher.setting.SearchStyleActivity;
import com.gn8.launcher.widget.custom.FlipWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

import launcher.launcher.note.R;

import freestyle.FreeStyleStateHolder;

/**
 * Quick-action menu listener for one workspace widget. It holds the widget's class name, view and
 * item, plus a one-slot holder for the clock view.
 * An icon's menu (row 106, edit) holds only the icon's view.
 */
final class Workspace$ItemMenuListener implements QuickAction$onActionListener {
	final Workspace owner;
    final String name;
	final View child;
    final LauncherAppWidgetInfo item;
    final View[] clockViews;
	public Workspace$ItemMenuListener(final Workspace owner,
    final String name,
	final View child,
    final LauncherAppWidgetInfo item,
    final View[] clockViews) {
		this.owner = owner;
        this.name = name;
		this.child = child;
        this.item = item;
        this.clockViews = clockViews;
	}

    /**
     * Starts true; only action 110 with a non-null clock view sets it false, and nothing here sets
     * it back.
     */
    private boolean autoDismissBlur = true;
	@Override
	public final void onDismiss() {
        if (autoDismissBlur) {
            owner.mLauncher.removeBlurWorkspace();
        }
	}

    @Override
    public final void onActionClick(final int actionId) {
        Workspace workspace = owner;
        switch (actionId){
            // delete
            case 102: {
                if (child != null) {
                    DeleteDropTarget
                            .removeWorkspaceOrFolderItem(child, item, workspace.mLauncher);
                }
                break;
            }
            // widget settings
            case 105: {
                String widgetClsName = name;

                // The widget class name picks the settings path: flip widgets open their config in
                // place, freestyle widgets get a settings activity, and any other name opens
                // SearchStyleActivity.
                if (TextUtils.equals(widgetClsName, FlipWidget.class.getName())){
                    View view = child.findViewById(R.id.flip_widget);
                    if (view instanceof FlipWidgetView) {
                        ((FlipWidgetView) view).openFlipWidgetConfig();
                    }
                }
                else if (TextUtils.equals(widgetClsName,
                        FreeStyleWidget.class.getName())) {
                    View view = child.findViewById(R.id.freestyle_view);
                    if (view instanceof FreeStyleWrapView) {
                        // The widget view is handed over through the static FreeStyleStateHolder
                        // before the activity starts; if the view is missing or of another type,
                        // the holder keeps its earlier value.
                        FreeStyleStateHolder.widgetView =
                                ((FreeStyleWrapView) view).getFreeStyleWidgetView();
                    }

                    ComponentActivity launcher = workspace.mLauncher;
                    Intent intent = new Intent(launcher, FreeStyleSettingActivity.class);
                    intent.putExtra("appWidgetId", item.appWidgetId);
                    // The widget is named by its appWidgetId, create-setting is passed as false,
                    // and the result returns to the launcher under request code 4002.
                    intent.putExtra("extra_is_create_setting", false);
                    launcher.startActivityForResult(intent, 4002);
                }
                else {
                    // Any exception from starting the activity is printed and swallowed, so the
                    // menu action has no visible effect.
                    try {
                        Intent search = new Intent(workspace.getContext(),
                                SearchStyleActivity.class);
                        workspace.getContext().startActivity(search);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // edit an icon's title and image
            case 106: {
                workspace.startEditInfo(child);
                break;
            }
            // clock settings
            case 110: {
                if (clockViews[0] != null) {
                    // Cleared before the clock screen opens, so the next onDismiss leaves the blur
                    // in place.
                    autoDismissBlur = false;
                    Workspace.onClockSettingClick(workspace, clockViews[0]);
                }
                break;
            }
        }
    }

    @Override
    public final void onTypeClick(final String title) {

    }
}
