/*
 * Maps a finished two-finger vertical shove to a workspace gesture command and holds touch state 6
 * while the shove lasts.
 */
package com.gn8.launcher;

import com.gn8.launcher.gesture.ShoveGestureDetector;

import common.AppUtils;

final class Workspace$ShoveListener extends AppUtils {
	final Workspace owner;

	public Workspace$ShoveListener(final Workspace owner) {
		this.owner = owner;
	}

	private float mPrePixels;

	@Override
	public final void onShoveBegin(final ShoveGestureDetector shove) {
		owner.mTouchState = 6;

		// Saved for the end handler: an average Y of 100 then 350 gives 250 and command 11, while
		// 100 then 250 gives 150 and sends nothing.
		mPrePixels = shove.getPrevAverageY();
	}

	@Override
	public final void onShoveEnd(final ShoveGestureDetector shove) {
		owner.mTouchState = 0;

		// A vertical shove of more than 200 pixels either way triggers a two-finger gesture command.
		float diff = shove.getCurrAverageY() - mPrePixels;
		int command;
		if (diff > 200F) {
			command = 11;
		} else if (diff < -200F) {
			command = 10;
		} else {
			return;
		}

		owner.handleTwoFingersGesture(command);
	}
}
