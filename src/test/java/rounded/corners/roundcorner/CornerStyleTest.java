/*
 * Checks the corner-style picker and the overlay service. Tapping a grid cell stores the chosen
 * style drawable in the default preferences and moves the applied mark. When the overlay is
 * running, the tap restarts the service, which redraws its view with the new style. The service
 * must build and attach its corner view only when overlays may be drawn, and drop the view on
 * destroy.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CornerStyleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclerView openGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle lets the grid finish layout, so view holders exist for the positions read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView)activity.findViewById(R.id.rv_corner_style);
    }

    private static boolean marked(RecyclerView grid, int position) {
        // Throws if the position has no laid-out holder, so callers must open the grid first.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        return cell.findViewById(R.id.view_style_applied).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapOnAStyleStoresItAndMovesTheMark() {
        RecyclerView grid = openGrid();
        // Every style has a laid-out child, so any position can be clicked.
        assertEquals(MainActivity.STYLES.length, grid.getChildCount());
        // Position 0 carries the mark before any choice is stored.
        assertTrue(marked(grid, 0));
        assertTrue(!marked(grid, 2));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored value is the drawable resource id, not the position.
        assertEquals(R.drawable.corner_style_2,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_style_selected", 0));
        assertTrue(marked(grid, 2));
        assertTrue(!marked(grid, 0));
        // The overlay is off, so nothing is started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tapRedrawsTheRunningOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        // With pref_show_notification true the overlay counts as on, so style taps are expected to
        // start the service.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_show_notification", true).commit();
        ServiceController<RadiusCornerService> controller = Robolectric.buildService(RadiusCornerService.class,
                new Intent(app, RadiusCornerService.class)).create().startCommand(0, 1);
        RadiusCornerService service = controller.get();
        assertEquals(R.drawable.default_style, service.cornerView.style);
        assertTrue(service.cornerView.isAttachedToWindow());

        RecyclerView grid = openGrid();
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The intent the tap sent is delivered to the same service instance, as a restart would
        // be.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        assertEquals(R.drawable.corner_style_5, service.cornerView.style);
        // Destroy must release the view reference.
        controller.destroy();
        assertNull(service.cornerView);
    }

    @Test
    public void overlayStopsWithoutPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<RadiusCornerService> controller = Robolectric.buildService(RadiusCornerService.class,
                new Intent(app, RadiusCornerService.class)).create().startCommand(0, 1);
        assertNull(controller.get().cornerView);
        // Without the permission, the service stops itself instead of adding a view.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
