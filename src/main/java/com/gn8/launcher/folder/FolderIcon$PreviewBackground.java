/*
 * Draws the folder preview as a shape in one cell of a CellLayout, and grows it when asked to
 * accept an icon. animateToAccept registers this object as the layout's folder background. Each
 * animator frame stores the scale and invalidates the layout, whose drawing then calls draw. setup
 * must run first so that the radius and top padding are set.
 */
package com.gn8.launcher.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.gn8.launcher.CellLayout;
import com.gn8.launcher.DeviceProfile;

/**
 * The folder background (circle, square or rounded square) drawn at a cell, grown to accept an icon.
 */
public class FolderIcon$PreviewBackground implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Scale the shape grows to while an icon is held over the cell.
     */
    private static final float ACCEPT_SCALE = 1.3f;

    public boolean isClipping = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsSquare;
    private boolean mIsRound;
    private int mRadius;
    private int mTopPadding;
    private float mScale = 1f;
    private CellLayout mLayout;
    private int mCellX;
    private int mCellY;

    public void setContext(Context context) {
        mPaint.setColor(Color.argb(160, 255, 255, 255));
    }

    public void setIsSquare(boolean isSquare) {
        mIsSquare = isSquare;
    }

    public void setIsRound(boolean isRound) {
        mIsRound = isRound;
    }

    public void setup(DisplayMetrics metrics, DeviceProfile grid, View invalidateDelegate,
                      int availableSpace, int topPadding) {
        // The radius is half of the smaller of the space and the icon size. For example, 120 and
        // 96 give 48.
        mRadius = Math.min(availableSpace, grid.iconSizePx) / 2;
        mTopPadding = topPadding;
    }

    public void animateToAccept(int cellX, int cellY, CellLayout layout) {
        mCellX = cellX;
        mCellY = cellY;
        mLayout = layout;
        // The layout holds this object from now until setDragMode(0) clears it.
        layout.mFolderBackground = this;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, ACCEPT_SCALE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mScale = (float) animation.getAnimatedValue();
        mLayout.invalidate();
    }

    public void draw(Canvas canvas, int cellWidth, int cellHeight) {
        // With cell (2,1), a 100x120 cell, padding 10, radius 48 and scale 1.3: cx = 250, cy = 120
        // + 10 + 48 = 178 and r = 62.4.
        float cx = mCellX * cellWidth + cellWidth / 2f;
        float cy = mCellY * cellHeight + mTopPadding + mRadius;
        float r = mRadius * mScale;
        // The square wins when both flags are set; the rounded square's corner radius is a third
        // of r.
        if (mIsSquare) {
            canvas.drawRect(cx - r, cy - r, cx + r, cy + r, mPaint);
        } else if (mIsRound) {
            canvas.drawRoundRect(cx - r, cy - r, cx + r, cy + r, r / 3, r / 3, mPaint);
        } else {
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
