/*
 * Relays each animation frame to a view set at construction, and kind fixes which type that view
 * must have.
 */
package com.gn8.launcher;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

// Kind 0 forwards the animated value to the workspace; any other kind refreshes a drop target's color filter.
final class Workspace$AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    final View view;
	public Workspace$AnimatorUpdateListener(int kind, View view) {
		this.kind = kind;
		this.view = view;
	}
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch (kind) {
		case 0:
			// The animated value is unboxed to float, so a kind 0 animator must produce float
			// values.
			Workspace.onAnimatedValueUpdate((Workspace) view, (float) animation.getAnimatedValue());
			break;
		default:
			final ButtonDropTarget buttonDropTarget = (ButtonDropTarget) view;
			// A new filter is built from mCurrentFilter on each frame, and invalidate redraws the
			// target with it.
			buttonDropTarget.mDrawable.setColorFilter(
					new ColorMatrixColorFilter(buttonDropTarget.mCurrentFilter));
			buttonDropTarget.invalidate();
			break;
		}
	}
}
