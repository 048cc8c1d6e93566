/*
 * Places each child at its column and row, using the child's own width and height as the cell
 * size, so its position is column*width, row*height; children are expected to share one size. The
 * page's own size comes from the parent's measure spec, not from its children.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One page of the app selection: a grid of cells, each child at its column and row. */
public class PageLayout extends ViewGroup {

    public PageLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Needs each child's width and height in pixels; SelectAppsActivity sets both to the
            // cell size.
            child.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Example: column 2 with width 270 gives x = 540.
            int x = params.column * params.width;
            int y = params.row * params.height;
            child.layout(x, y, x + params.width, y + params.height);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int column;
        public final int row;

        public LayoutParams(int column, int row) {
            // Starts at 0x0; the caller must set width and height.
            super(0, 0);
            this.column = column;
            this.row = row;
        }
    }
}
