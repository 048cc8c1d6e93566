package overlay;

import android.content.Context;
import android.provider.Settings;

import com.gn8.launcher.ActionDialogClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import launcher.launcher.note.R;

/**
 * Host of the sidebar, which draws over other apps and so needs the user's leave to do it.
 */
public class OverlayPermissionHost {
    public final Context context;
    public boolean overlayRequested;

    public OverlayPermissionHost(Context context) {
        this.context = context;
    }

    /** True when the sidebar may draw over apps; otherwise asks the user to allow it. */
    public boolean checkOverlayPermission() {
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        new MaterialAlertDialogBuilder(context)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.ok, new ActionDialogClickListener(this, 2))
                .setNegativeButton(R.string.cancel, null)
                .show();
        return false;
    }
}
