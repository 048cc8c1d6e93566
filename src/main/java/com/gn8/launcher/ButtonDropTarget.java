package com.gn8.launcher;

import android.animation.FloatArrayEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A drop target in the bar over the workspace; its icon takes a tint while an item hovers over it.
 */
public class ButtonDropTarget extends TextView {
    public final Drawable mDrawable;
    /** The icon's current colour matrix; the hover animation writes into its array. */
    public final ColorMatrix mCurrentFilter = new ColorMatrix();
    private final ColorMatrix mHoverFilter = new ColorMatrix();
    private ValueAnimator mColorAnim;

    public ButtonDropTarget(Context context, int textRes, int iconRes) {
        super(context);
        setText(textRes);
        setGravity(Gravity.CENTER);
        mDrawable = context.getDrawable(iconRes).mutate();
        setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        mHoverFilter.setScale(1f, 0.2f, 0.2f, 1f);
    }

    public void onDragEnter() {
        animateFilterTo(mHoverFilter);
    }

    public void onDragExit() {
        animateFilterTo(new ColorMatrix());
    }

    private void animateFilterTo(ColorMatrix target) {
        if (mColorAnim != null) {
            mColorAnim.cancel();
        }
        float[] current = mCurrentFilter.getArray();
        mColorAnim = ValueAnimator.ofObject(new FloatArrayEvaluator(current), current.clone(), target.getArray());
        mColorAnim.addUpdateListener(new Workspace$AnimatorUpdateListener(1, this));
        mColorAnim.setDuration(200);
        mColorAnim.start();
    }
}
