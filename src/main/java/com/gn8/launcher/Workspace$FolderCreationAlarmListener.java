/*
 * Builds a folder preview background in the constructor, sized and styled from the icon at cellX,
 * cellY. When the alarm fires, onAlarm installs that background on the workspace, animates it
 * toward the cell, clears the drag outlines and switches the workspace into folder-creation drag
 * mode.
 */
package com.gn8.launcher;

import android.text.TextUtils;
import android.view.View;

import com.gn8.launcher.folder.FolderIcon$PreviewBackground;

import launcher.launcher.note.R;

import common.AppUtils;

final class Workspace$FolderCreationAlarmListener implements OnAlarmListener {
	final Workspace owner;
	final FolderIcon$PreviewBackground bg;
    final CellLayout layout;
    final int cellX;
    final int cellY;
	public Workspace$FolderCreationAlarmListener(final Workspace workspace, final CellLayout layout, final int cellX, final int cellY) {
		owner = workspace;
		bg = new FolderIcon$PreviewBackground();
		this.layout = layout;
		this.cellX = cellX;
		this.cellY = cellY;

        final DeviceProfile profile = workspace.mLauncher.getDeviceProfile();
        // The target cell must hold a BubbleTextView, since the cast and the size reads below need
        // one.
        View child = (BubbleTextView) layout.getChildAt(cellX, cellY);
		Launcher launcher = workspace.mLauncher;
		String style = AppUtils.getString(launcher,
				R.string.folder_preview_style_circle_default, "ui_folder_preview_style");
		bg.setContext(launcher);
		// The stored style picks the shape: Square sets square, round_corner sets round, and any
		// other value leaves both flags false.
		bg.setIsSquare(TextUtils.equals("Square", style));
		bg.setIsRound(TextUtils.equals("round_corner", style));
		bg.setup(workspace.getResources().getDisplayMetrics(), profile, null,
				child.getMeasuredWidth(), child.getPaddingTop());
		bg.isClipping = false;
	}

	@Override
	public final void onAlarm() {
		Workspace.setFolderCreationBackground(owner, bg);
        Workspace.getFolderCreationBackground(owner).animateToAccept(cellX, cellY, layout);
        layout.clearDragOutlines();
        // 1: create-folder drag mode
        owner.setDragMode(1);
	}
}
