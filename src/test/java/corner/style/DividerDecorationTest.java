/*
 * Checks that the grid divider decoration gives each cell a right and bottom offset equal to the
 * divider's intrinsic size. Cells in the last column lose the right offset, and cells in the last
 * row lose the bottom one.
 */
package corner.style;

import static app.livewallpaper.list.GridSpacingDecorationTest.grid;
import static app.livewallpaper.list.GridSpacingDecorationTest.offsets;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {
    @Test
    public void lastColumnAndLastRowDropTheirDivider() {
        // The theme is applied before the decoration is built, so the divider it loads from the
        // context resolves against it.
        RuntimeEnvironment.getApplication().setTheme(launcher.launcher.note.R.style.AppTheme);
        DividerDecoration decoration = new DividerDecoration(RuntimeEnvironment.getApplication());
        int w = decoration.divider.getIntrinsicWidth();
        int h = decoration.divider.getIntrinsicHeight();
        RecyclerView list = grid(7, 3, decoration);
        assertEquals(new Rect(0, 0, w, h), offsets(list, decoration, 0));
        // With three columns, position 2 closes the first row, so only its right offset goes.
        assertEquals(new Rect(0, 0, 0, h), offsets(list, decoration, 2));
        assertEquals(new Rect(0, 0, w, 0), offsets(list, decoration, 6));
        // A full last row drops its bottom divider too.
        assertEquals(new Rect(0, 0, w, 0), offsets(grid(6, 3, decoration), decoration, 3));
    }
}
