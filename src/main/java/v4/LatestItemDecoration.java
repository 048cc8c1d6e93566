/*
 * Gives every grid cell the same 4 dp margin on all sides, so neighbouring cells sit 8 dp apart
 * and the outer edge gets 4 dp.
 */
package v4;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

/**
 * Even gaps around the cells of the latest-wallpaper grid.
 */
public final class LatestItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public LatestItemDecoration(WallpaperLatestView view) {
        // Converted to pixels once and truncated: at density 2.75 this is 11 px.
        this.space = (int) (4 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
