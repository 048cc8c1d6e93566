package app.livewallpaper.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int n) {
        this.spacing = n;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int n = this.spacing;
        int n2 = n / 2;
        int n3 = n / 2;
        int n4 = n / 2;

        int position = parent.getChildAdapterPosition(view);

        // Assumes two columns: position 0 gives 1 (left) and position 1 gives 0 (right). With
        // spacing 10, position 0 gets (10,10,5,5) and position 3 gets (5,5,10,5). Odd spacing
        // halves round down.
        int column = (position + 1) % 2;

        int n5 = position < 2 ? n : n4;
        int n6 = column == 0 ? n : n3;

        outRect.set(column == 1 ? n : n2, n5, n6, n / 2);
    }
}
