/*
 * Handles checked-state changes for four settings switches, picking the branch by the kind passed
 * in with the activity and casting that activity to the screen the branch serves. The icon-shape,
 * sidebar and rounded-corner branches apply the new value at once and also store it in
 * preferences. The free-style branch only updates the activity's field, its style controller and
 * the preview.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

import app.prefs.PrefsManager;
import overlay.OverlayPermissionHost;
import q4.SidebarConfigAdapter;
import s5.StyleSettingsController;

public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 is icon shape, 1 is sidebar and 2 is rounded corners; any other value takes the free-style
     * branch.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ToggleChangeListener(final AppCompatActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final AppCompatActivity activity = this.activity;

        switch (kind) {
            case 0:
                final IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) activity;
                final PrefsManager instance = PrefsManager.getInstance(iconShapeSettingActivity);
                instance.putBoolean(PrefsManager.getPreferencesName(iconShapeSettingActivity), "use_icon_shape", isChecked);
                iconShapeSettingActivity.shapeChanged = true;
                iconShapeSettingActivity.updatePreview();
                return;

            case 1:
                final SiderBarConfigActivity siderBarConfigActivity = (SiderBarConfigActivity) activity;
                final SidebarConfigAdapter adapter = siderBarConfigActivity.adapter;
                // The adapter may not exist yet; the preference is written either way, with
                // commit, so it is saved before the permission check runs.
                if (adapter != null) {
                    adapter.sidebarEnabled = isChecked;
                    adapter.notifyDataSetChanged();
                }
                PreferenceManager.getDefaultSharedPreferences(siderBarConfigActivity).edit().putBoolean("pref_desktop_enable_side_bar", isChecked).commit();
                // Overlay permission is checked only when the sidebar is being turned on.
                if (isChecked) {
                    new OverlayPermissionHost(siderBarConfigActivity).checkOverlayPermission();
                }
                return;

            case 2:
                final Context context = (MainActivity) activity;
                // Checking starts the corner service and unchecking stops it;
                // pref_show_notification mirrors the switch in both cases.
                if (isChecked) {
                    RadiusCornerService.start(context, true);
                } else {
                    context.stopService(new Intent(context, RadiusCornerService.class));
                }
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putBoolean("pref_show_notification", isChecked).commit();
                return;

            default:
                final FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) activity;
                // The activity flag, the controller and the preview are updated in that order, and
                // the preview is both refreshed and invalidated so it redraws with the new option.
                freeStyleSettingActivity.styleOptionEnabled = isChecked;
                ((StyleSettingsController) freeStyleSettingActivity.styleSettings).setStyleOptionEnabled(isChecked);
                freeStyleSettingActivity.previewView.refresh();
                freeStyleSettingActivity.previewView.invalidate();
        }
    }
}
