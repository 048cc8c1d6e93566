/*
 * Maps a finished two-finger rotation to a workspace gesture command and holds touch state 6 while
 * the rotation lasts.
 */
package com.gn8.launcher;

import com.gn8.launcher.gesture.RotateGestureDetector;

import common.GameContext;

final class Workspace$RotateListener extends GameContext {
	final Workspace owner;
	public Workspace$RotateListener(final Workspace owner) {
		this.owner = owner;
	}

	private float mPreDegrees;
	@Override
	public final void onRotateBegin(final RotateGestureDetector detector) {
		owner.mTouchState = 6;
		// Saved so the end handler measures the whole turn: 30 then 50 degrees gives 20 and
		// command 13, while 30 then 40 gives 10 and sends nothing.
		mPreDegrees = detector.getPreDegrees();
	}

	@Override
	public final void onRotateEnd(final RotateGestureDetector detector) {
		owner.mTouchState = 0;

		// Rotation past 15 degrees either way triggers a two-finger gesture command.
		float diff = detector.getCurDegrees() - mPreDegrees;
		int command;
		if (diff > 15F) {
			command = 13;
		} else if (diff < -15F) {
			command = 12;
		} else {
			return;
		}

		owner.handleTwoFingersGesture(command);
	}
}
