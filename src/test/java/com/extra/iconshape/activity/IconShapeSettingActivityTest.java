/*
 * Tests the icon-shape settings screen. Before each test, three launchable fake apps are installed
 * whose icons are 48x48 red squares. The shape choices are stored in the default shared
 * preferences under use_icon_shape and icon_shape. Icons are rendered asynchronously, so
 * waitForIcons polls the preview until all three show the expected corners. Later tests click
 * shape radio buttons and check the stored preference, the changed flag, and the apply dialog
 * shown on back.
 */
package com.extra.iconshape.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.ui.ApplyChangeDialog;
import launcher.launcher.note.R;
import shape.ShapeType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShapeSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Three launchable apps whose icons are full red squares. */
    @Before
    public void installApps() {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        for (int i = 0; i < 3; i++) {
            ComponentName component = new ComponentName("test.app" + i, "test.app" + i + ".Main");
            // The activity must be registered before an intent filter and an icon drawable can be
            // attached to its component.
            ActivityInfo info = packageManager.addActivityIfNotPresent(component);
            // Any id works here, as long as the same value is passed to addDrawableResolution
            // below.
            info.icon = 0x7f0f0001;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, filter);
            Bitmap square = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            square.eraseColor(Color.RED);
            // Maps this package and icon id to the red bitmap, so the app's icon loads as a full
            // square with opaque red corners.
            packageManager.addDrawableResolution(component.getPackageName(), info.icon, new BitmapDrawable(app.getResources(), square));
        }
    }

    private void setPrefs(boolean useShape, ShapeType shape) {
        // The package-name "_preferences" file in mode 0 is where the default shared preferences
        // live. commit() writes synchronously, so the activity sees the values on create.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("use_icon_shape", useShape).putString("icon_shape", shape.name()).commit();
    }

    /** Waits until the preview shows every test app's icon with transparent (masked) or opaque corners. */
    private boolean waitForIcons(IconShapeSettingActivity activity, boolean maskedCorners) throws InterruptedException {
        // Up to 500 rounds at 20 ms, about 10 s.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            int shown = 0;
            for (int i = 0; i < activity.iconViews.size(); i++) {
                // Index 1 of the compound drawables is the top drawable, where the preview shows
                // the icon.
                Drawable top = activity.iconViews.get(i).getCompoundDrawables()[1];
                // Only the fake apps count, matched to the static apps list by index, so any other
                // installed app is ignored.
                if (top != null && IconShapeSettingActivity.apps.get(i).intent.getComponent().getPackageName().startsWith("test.app")) {
                    Bitmap icon = ((BitmapDrawable) top).getBitmap();
                    // A shape mask clears the corner pixel to alpha 0, while an unshaped square
                    // keeps it opaque red.
                    boolean masked = Color.alpha(icon.getPixel(0, 0)) == 0;
                    // The centre must still be red, and the drawable bounds must equal iconSize,
                    // which shows the icon was scaled to the preview size.
                    if (masked == maskedCorners && icon.getPixel(24, 24) == Color.RED
                            && top.getBounds().width() == activity.iconSize) {
                        shown++;
                    }
                }
            }
            if (shown == 3) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void openingTheScreenShowsEachAppIconInTheChosenShape() throws Exception {
        setPrefs(true, ShapeType.CIRCLE);
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        // One preview view per entry in the static apps list.
        assertEquals(IconShapeSettingActivity.apps.size(), activity.iconViews.size());
        assertTrue(activity.binding.useShapeSwitch.isChecked());
        assertTrue(waitForIcons(activity, true));
    }

    @Test
    public void withShapingOffIconsStayOriginalAndChoosingAShapeReshapesThem() throws Exception {
        setPrefs(false, ShapeType.DEFAULT);
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        assertTrue(waitForIcons(activity, false));

        // Shaping is switched on with DEFAULT stored, so the click below must be what writes
        // TEARDROP.
        setPrefs(true, ShapeType.DEFAULT);
        ((RadioButton) activity.binding.shapeGroup.findViewById(ShapeType.TEARDROP.ordinal() + 1)).performClick();
        assertTrue(activity.shapeChanged);
        assertEquals("TEARDROP", app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getString("icon_shape", null));
        assertTrue(waitForIcons(activity, true));
    }

    @Test
    public void leavingWithAChangedShapeAsksToApplyIt() throws Exception {
        setPrefs(true, ShapeType.DEFAULT);
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        ((RadioButton) activity.binding.shapeGroup.findViewById(ShapeType.CIRCLE.ordinal() + 1)).performClick();

        // Because the shape changed, back shows an ApplyChangeDialog instead of leaving. The
        // dialog is sized to 4/5 of the screen width; for example, 1080 pixels gives 864.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ApplyChangeDialog && dialog.isShowing());
        assertEquals(4 * app.getResources().getDisplayMetrics().widthPixels / 5, dialog.getWindow().getAttributes().width);
        // Cancel closes the dialog and keeps the screen open.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ((RadioButton) activity.binding.shapeGroup.findViewById(ShapeType.SQUIRCLE.ordinal() + 1)).performClick();
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // OK finishes the screen and starts a HOME intent limited to the app's own package.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(app.getPackageName(), home.getPackage());
    }
}
