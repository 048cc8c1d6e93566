/*
 * Gives a two-column RecyclerView grid a full gap at the outer edges and a half gap on inner
 * sides, so two touching halves make one full gap.
 */
package app.livewallpaper.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int half = spacing / 2;

        int position = parent.getChildAdapterPosition(view);

        // Even positions get column 1 and odd positions column 0. With spacing 10, position 0 gets
        // 10,10,5,5 and position 1 gets 5,10,10,5.
        int column = (position + 1) % 2;

        int top = position < 2 ? spacing : half;
        int right = column == 0 ? spacing : half;

        outRect.set(column == 1 ? spacing : half, top, right, half);
    }
}
