/*
 * Builds a laid-out RecyclerView grid that uses a given item decoration and reads back the offsets
 * the decoration gives each item, then checks GridSpacingDecoration(10) on 2 columns with 5 items.
 * In the expected values, outer left and right edges get the full 10 and inner edges half, 5; the
 * first row gets 10 on top and every other row 5; the bottom is 5 throughout.
 */
package app.livewallpaper.list;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {
    /** A laid-out grid of plain views, for item decorations. */
    public static RecyclerView grid(final int count, int columns, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), columns));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                // -1 is MATCH_PARENT, so each view fills its column's width and is 50 px high.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Exact specs fix the grid at 400 by 2000 px, 200 px per column with 2 columns, tall
        // enough that every item used here is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        return list;
    }

    public static Rect offsets(RecyclerView list, RecyclerView.ItemDecoration decoration, int position) {
        Rect rect = new Rect();
        // findViewByPosition returns null for a position that is not laid out, so positions must
        // fit on the 2000 px grid.
        View child = list.getLayoutManager().findViewByPosition(position);
        decoration.getItemOffsets(rect, child, list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void twoColumnSpacing() {
        GridSpacingDecoration decoration = new GridSpacingDecoration(10);
        RecyclerView list = grid(5, 2, decoration);
        // Position 0 is top row, left column: outer left 10, inner right 5, top 10 as the first
        // row, bottom 5.
        assertEquals(new Rect(10, 10, 5, 5), offsets(list, decoration, 0));
        assertEquals(new Rect(5, 10, 10, 5), offsets(list, decoration, 1));
        assertEquals(new Rect(5, 5, 10, 5), offsets(list, decoration, 3));
        // Position 4 opens the third row in the left column: left 10, right 5, and top 5 as it is
        // not the first row.
        assertEquals(new Rect(10, 5, 5, 5), offsets(list, decoration, 4));
    }
}
