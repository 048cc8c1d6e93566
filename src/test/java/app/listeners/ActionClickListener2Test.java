package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.da.config.view.NativeRootView;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.launcher.note.R;
import s5.StyleSettingsController;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListener2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private FreeStyleSettingActivity openFreeStyleSettings() {
        Intent intent = new Intent(app, FreeStyleSettingActivity.class).putExtra("appWidgetId", 7);
        return Robolectric.buildActivity(FreeStyleSettingActivity.class, intent).setup().get();
    }

    private int storedInt(String key) {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt(key, -1);
    }

    @Test
    public void freeStyleStyleIsPickedInTheStyleListAndTheOptionSwitchKeepsItsFlag() {
        FreeStyleSettingActivity activity = openFreeStyleSettings();
        activity.findViewById(R.id.freestyle_style).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(7, pick.getIntExtra("appWidgetId", 0));
        assertFalse(pick.getBooleanExtra("extra_is_drop_widget", true));
        assertEquals(activity.desktopIconSize, pick.getIntExtra("extra_desktop_icon_size", 0));

        FreeStyleSelectStyleActivity styles = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, pick).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0);
        list.getChildAt(2).performClick();
        assertTrue(styles.isFinishing());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(styles).getResultIntent());
        assertEquals(2, storedInt("freestyle_style_7"));

        ((CompoundButton) activity.findViewById(R.id.freestyle_option)).performClick();
        assertTrue(activity.styleOptionEnabled);
        assertTrue(((StyleSettingsController) activity.styleSettings).styleOptionEnabled);
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("freestyle_option_7", false));
    }

    @Test
    public void theCustomSwatchOpensTheAdvancedPickerWhoseDoneSetsTheColour() {
        FreeStyleSettingActivity activity = openFreeStyleSettings();
        ViewGroup palette = (ViewGroup) activity.findViewById(R.id.freestyle_palette);
        palette.getChildAt(2).performClick();
        assertEquals(0xFFE53935, storedInt("freestyle_color_7"));

        palette.getChildAt(palette.getChildCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerLayout layout = (ColorPickerLayout) dialog.findViewById(R.id.color_picker_view).getParent();
        assertTrue(layout.colorPickerView.alphaSliderVisible);
        assertEquals("#FFE53935", layout.hexEditText.getText().toString());
        layout.hexEditText.setText("#8000FF00");
        layout.hexEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0x8000FF00, layout.colorSwatch.color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0x8000FF00, storedInt("freestyle_color_7"));
    }

    @Test
    public void closingANativeAdHidesIt() {
        NativeRootView adView = new NativeRootView(app);
        adView.closeView.performClick();
        assertEquals(View.GONE, adView.getVisibility());
    }
}
