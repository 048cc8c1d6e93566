/*
 * Runnable whose kind picks both the type of owner and the work it does: running a workspace's
 * posted action, snapping a resize frame to its widget, updating a drop target bar's visibility,
 * or reapplying a loaded icon's info to its receiver.
 */
package com.gn8.launcher;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

final class Workspace$PostedTask implements Runnable {
    public final int kind;
	final Object owner;
    public Workspace$PostedTask(final Object owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
        switch (kind) {
            case 0:
                Workspace.runPostedAction((Workspace) owner);
                break;
            case 1:
                ((AppWidgetResizeFrame)owner).snapToWidget(true);
                break;
            case 2:
                DropTargetBar drop = (DropTargetBar)owner;
                AccessibilityManager am = (AccessibilityManager)
                        drop.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                // Visibility follows whether accessibility is enabled when the task runs, not when
                // it was posted.
                AlphaUpdateListener.updateVisibility(drop, am.isEnabled());
                break;
            default:
                // Owner must be an IconCache$IconLoadTask whose caller is an update receiver.
                IconCache$IconLoadTask request = (IconCache$IconLoadTask) owner;
                ((IconCache$ItemInfoUpdateReceiver) request.caller).
						reapplyItemInfo((ItemInfoWithIcon) request.info);
                break;
        }
    }
}
