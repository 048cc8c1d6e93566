/*
 * Runnable whose three Object fields take their meaning from kind. Kind 0 adds a resize frame for
 * a widget host view to the drag layer, but only when no page transition is running. Any other
 * kind gives an app list to the Launcher through the loader task's callbacks and logs an analytics
 * event if none come back.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.Analytics;

import java.util.ArrayList;

final class Workspace$BindTask implements Runnable {
    public final int kind;
    final Object owner;
    final Object hostView;
    final Object cellLayout;
	public Workspace$BindTask(final Object owner, final Object hostView, final int kind, final Object cellLayout) {
		this.kind = kind;
		this.owner = owner;
        this.hostView = hostView;
        this.cellLayout = cellLayout;
	}
	@Override
	public final void run() {
		switch (kind){
			case 0:
				Workspace workspace = (Workspace) owner;
		        // While a page transition runs, the frame is not added, and nothing here retries.
		        if (!workspace.mIsPageInTransition) {
		            workspace.mLauncher.mDragLayer.addResizeFrame(
		                    (LauncherAppWidgetHostView) hostView,
		                    (CellLayout) cellLayout);
		        }
				break;
			default:
				LauncherModel$Callbacks cbWrapper;

	            // A null result is the only case logged as a load failure; a non-null result must
	            // be a Launcher for the cast below.
	            cbWrapper = ((LauncherModel$LoaderTask) owner)
						    .tryGetCallbacks((LauncherModel$Callbacks) hostView);
	            if (cbWrapper != null) {
				    ((Launcher) cbWrapper)
					        .bindAllApplications((ArrayList<AppInfo>) cellLayout);
	            } else {
	            	Analytics.onEvent(LauncherApplication.mInstance, "allapp_load_fail_param", "bindAllApps_callback_null");
	            }
				break;
		}
    }
}
