/*
 * Lays out a fixed grid of mCountX by mCountY equal cells and places each child by the ItemInfo
 * set as its tag in addViewToCellLayout. Cell size is the measured size divided by the counts.
 * onMeasure sizes each child to its span times the cell size, and onLayout places it at its cell
 * index times the cell size. getChildAt(cellX, cellY) finds the child covering a cell, and
 * isAreaFree and findCellForSpan build on it to find room. onDraw paints the folder preview and
 * then a white outline around the cell set by setDragOutline.
 */
package com.gn8.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.gn8.launcher.folder.FolderIcon$PreviewBackground;

/**
 * One workspace page: a grid of cells; each child's ItemInfo tag gives its cell and spans.
 */
public class CellLayout extends ViewGroup {
    final int mCountX;
    final int mCountY;
    /** The folder preview drawn under the icons while a dragged icon rests on another. */
    public FolderIcon$PreviewBackground mFolderBackground;
    /**
     * Column and row of the outlined cell. A -1 in the first slot means no outline, and that is
     * the only slot onDraw checks.
     */
    private final int[] mDragOutlineCell = {-1, -1};
    private final Paint mOutlinePaint = new Paint();

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
        // A ViewGroup skips onDraw by default, so without this the folder background and drag
        // outline would never paint.
        setWillNotDraw(false);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(4);
        mOutlinePaint.setColor(Color.WHITE);
    }

    public int getCellWidth() {
        // Integer division, so leftover pixels stay unused at the right edge. A 1000 px page with
        // 4 columns gives 250 px cells. The result is 0 until the page is measured.
        return getMeasuredWidth() / mCountX;
    }

    public int getCellHeight() {
        return getMeasuredHeight() / mCountY;
    }

    public void addViewToCellLayout(View child, ItemInfo info) {
        // The tag must be set before the next layout pass, because getChildAt, onMeasure and
        // onLayout all cast it to ItemInfo.
        child.setTag(info);
        addView(child);
    }

    /** The child that covers the cell, or null. */
    public View getChildAt(int cellX, int cellY) {
        // Scans children by index, so where spans overlap, the child with the lowest index wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            if (cellX >= info.cellX && cellX < info.cellX + info.spanX
                    && cellY >= info.cellY && cellY < info.cellY + info.spanY) {
                return child;
            }
        }
        return null;
    }

    public void pointToCell(int x, int y, int[] result) {
        // The max(1, …) avoids dividing by zero before measure, and the clamp maps points past the
        // edge to a border cell. With 4 columns of 250 px, x = 990 gives 3, and x = 1100 gives 4,
        // clamped to 3.
        result[0] = Math.max(0, Math.min(mCountX - 1, x / Math.max(1, getCellWidth())));
        result[1] = Math.max(0, Math.min(mCountY - 1, y / Math.max(1, getCellHeight())));
    }

    /** Finds the first free area of spanX by spanY cells, row by row. */
    public boolean findCellForSpan(int[] result, int spanX, int spanY) {
        // Searches row by row. For a 2x2 span on a 4x5 grid, y runs 0..3 and x runs 0..2. It
        // returns false without touching result when nothing fits, including a span larger than
        // the grid.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isAreaFree(x, y, spanX, spanY)) {
                    result[0] = x;
                    result[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAreaFree(int cellX, int cellY, int spanX, int spanY) {
        // Each cell costs a scan of all children. The first occupied cell ends the check.
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (getChildAt(x, y) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * No bounds check here. Passing -1 hides the outline on the redraw.
     */
    public void setDragOutline(int cellX, int cellY) {
        mDragOutlineCell[0] = cellX;
        mDragOutlineCell[1] = cellY;
        invalidate();
    }

    public void clearDragOutlines() {
        setDragOutline(-1, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever the spec mode, so the page fills what its parent gives.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            // Each child is measured exactly to its span. A 2x1 item on 250 by 300 px cells gets
            // 500 by 300.
            child.measure(MeasureSpec.makeMeasureSpec(getCellWidth() * info.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getCellHeight() * info.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            // Positions ignore padding and use the same cell size as onMeasure, so both passes
            // agree.
            int left = info.cellX * getCellWidth();
            int top = info.cellY * getCellHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The folder preview is drawn first, so the outline paints over it.
        if (mFolderBackground != null) {
            mFolderBackground.draw(canvas, getCellWidth(), getCellHeight());
        }
        // The outline is always one cell, whatever the dragged item spans.
        if (mDragOutlineCell[0] >= 0) {
            int left = mDragOutlineCell[0] * getCellWidth();
            int top = mDragOutlineCell[1] * getCellHeight();
            canvas.drawRect(left, top, left + getCellWidth(), top + getCellHeight(), mOutlinePaint);
        }
    }
}
