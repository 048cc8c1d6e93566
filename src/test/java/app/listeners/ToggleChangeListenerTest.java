/*
 * Robolectric tests of switch handlers: the icon shape row flips its switch and stores
 * use_icon_shape, the corner switch starts and stops RadiusCornerService together with
 * pref_show_notification, and the sidebar switch enables tool rows and asks for leave to draw over
 * apps. Before each test the static PrefsManager is cleared. Writes the test does not count on
 * being done when the click returns are polled for up to about 2 s.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PrefsManager;
import launcher.launcher.note.R;
import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

@RunWith(RobolectricTestRunner.class)
public class ToggleChangeListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefsWriter() {
        // Clearing the static instance keeps a PrefsManager from an earlier test from being reused
        // here.
        PrefsManager.instance = null;
    }

    @Test
    public void tappingTheUseShapeRowTurnsShapingOnThroughTheSwitch() throws Exception {
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        assertFalse(activity.binding.useShapeSwitch.isChecked());
        // The tap goes to the row, not the switch; the row is expected to flip the switch and mark
        // shapeChanged.
        activity.binding.useShapeRow.performClick();
        assertTrue(activity.binding.useShapeSwitch.isChecked());
        assertTrue(activity.shapeChanged);
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Polls for up to 200 tries of 10 ms until the stored value turns true.
        for (int tries = 0; tries < 200 && !prefs.getBoolean("use_icon_shape", false); tries++) {
            Thread.sleep(10);
        }
        assertTrue(prefs.getBoolean("use_icon_shape", false));
        // turned off again, the writer reads back what it stored
        activity.binding.useShapeRow.performClick();
        PrefsManager writer = PrefsManager.getInstance(app);
        // Waits while the value still reads true; with true as the default, a missing key also
        // keeps it waiting.
        for (int tries = 0; tries < 200 && prefs.getBoolean("use_icon_shape", true); tries++) {
            Thread.sleep(10);
        }
        // A default of true makes false here show that the writer itself holds a stored false.
        assertFalse(writer.getBoolean(app.getPackageName() + "_preferences", "use_icon_shape", true));
    }

    @Test
    public void theCornerSwitchStartsAndStopsTheOverlayService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompoundButton overlaySwitch = (CompoundButton) activity.findViewById(R.id.switch_corner);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The first click turns the overlay on, starting the service and storing true; the second
        // click stops it and stores false.
        overlaySwitch.performClick();
        assertEquals(RadiusCornerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("pref_show_notification", false));
        overlaySwitch.performClick();
        assertEquals(RadiusCornerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("pref_show_notification", true));
    }

    @Test
    public void theSidebarSwitchEnablesTheToolsWhichThenOpen() {
        SiderBarConfigActivity activity = Robolectric.buildActivity(SiderBarConfigActivity.class).setup().get();
        RecyclerView tools = (RecyclerView) activity.findViewById(R.id.sidebar_tools);
        // measure(0, 0) is an UNSPECIFIED spec of size 0; measuring and laying out at 480 by 800
        // gives the list child rows to tap.
        tools.measure(0, 0);
        tools.layout(0, 0, 480, 800);
        // Off: the camera row does nothing.
        tools.getChildAt(0).performClick();
        // While the sidebar is off, tapping the camera row must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((CompoundButton) activity.findViewById(R.id.sidebar_enable_switch)).performClick();
        assertTrue(activity.adapter.sidebarEnabled);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_desktop_enable_side_bar", false));
        // Without leave to draw over apps, OK on the dialog opens that setting for this package.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity started here wraps the overlay settings intent in EXTRA_INTENT, and that
        // inner intent carries the package URI.
        Intent settings = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:launcher.launcher.note", settings.getDataString());
        // Lays the rows out again after the switch is turned on, before they are tapped.
        tools.layout(0, 0, 480, 800);
        tools.getChildAt(0).performClick();
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, camera.getAction());
        // The camera intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((camera.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        String[] categories = {Intent.CATEGORY_APP_MUSIC, Intent.CATEGORY_APP_CALCULATOR};
        for (int i = 0; i < 2; i++) {
            tools.getChildAt(i + 1).performClick();
            // Rows 1 and 2 put their app category on the intent's selector, not on the intent
            // itself, so the selector is checked.
            assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(categories[i]));
        }
        tools.getChildAt(3).performClick();
        // Row 3 opens the sound settings screen.
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
