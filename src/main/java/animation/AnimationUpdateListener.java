/*
 * Forwards animator frames by kind. For kind 2 the target is a ClearAdCircle: its progress takes
 * each animated float and the circle is redrawn. Any other kind does nothing.
 */
package animation;

import android.animation.ValueAnimator;

import com.gn8.ad.ClearAdCircle;

/**
 * Animator updates picked by kind; kind 2 sweeps a ClearAdCircle's progress ring.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            ClearAdCircle circle = (ClearAdCircle) target;
            // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
            // fails.
            circle.progress = (Float) animation.getAnimatedValue();
            // invalidate schedules the redraw that shows the new progress.
            circle.invalidate();
        }
    }
}
