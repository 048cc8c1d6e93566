/*
 * Reserves space around grid cells and paints the theme's list divider into it. getItemOffsets
 * chooses a right strip, a bottom strip or both for each item. onDraw then paints a horizontal
 * band under and a vertical band beside every attached child, without checking its row or column.
 * Both methods size the strips from the divider's intrinsic width and height, so the drawable
 * loaded in the constructor is shared by all of them.
 */
package corner.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerDecoration(Context context) {
        // Reads android.R.attr.listDivider from the context's theme; the TypedArray is recycled as
        // soon as the drawable is taken, so it must not be used afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
        this.divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Stays -1 for a non-grid layout manager. Both grid branches test instanceof first, so the
        // modulo by -1 is never reached and such items get both offsets.
        int spanCount = -1;
        int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        }
        int itemCount = parent.getAdapter().getItemCount();

        // Last-row test, traced: with 10 items and 4 spans, 10 % 4 = 2, so positions 8 and 9 form
        // the last row. With 8 items the remainder is 0, so a full row of 4 is subtracted, giving
        // positions 4 to 7. A last-row item that also ends a column takes the first branch and
        // keeps a right offset.
        boolean isGridLayout = parent.getLayoutManager() instanceof GridLayoutManager;

        // Items in the last row get no bottom divider, items in the last column no right divider.
        if (isGridLayout && pos >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount)) {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        } else if (parent.getLayoutManager() instanceof GridLayoutManager && ((pos + 1) % spanCount == 0)) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Adding the divider width makes the horizontal band also fill the corner under the
            // vertical band.
            int right = child.getRight() + params.rightMargin + this.divider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
        childCount = parent.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View child = parent.getChildAt(j);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + this.divider.getIntrinsicWidth();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }
}
