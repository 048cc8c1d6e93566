/*
 * Rotates a menu icon view by listening to its own ValueAnimator, which is built unconfigured and
 * kept in animatorPool's holder. Each frame copies the animated float into the icon's rotation.
 * fromValue, toValue and the overshoot interpolator are kept as fields for the code that sets up
 * and starts the animator.
 */
package app.fab;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.anim.RecyclePool;

import com.android.billingclient.api.ValueHolder;

/** Turns the menu button's icon from fromValue to toValue degrees when the menu opens. */
public final class MenuIconAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclePool animatorPool = new RecyclePool();
    public final View icon;
    public float fromValue = 0f;
    public float toValue = 135f;
    public final OvershootInterpolator interpolator = new OvershootInterpolator();

    public MenuIconAnimator(View icon) {
        this.icon = icon;
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(this);
        // The animator is reached later only through this holder; the constructor neither sets its
        // values nor starts it.
        animatorPool.holder = new ValueHolder(animator, 0);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is used as degrees of rotation, so the animator must run over floats
        // such as fromValue to toValue.
        icon.setRotation((Float) animation.getAnimatedValue());
    }
}
