package overlay;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.listeners.ActionClickListener2;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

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

    /** The sidebar's tools bar: music, calculator, ring and camera buttons. */
    public View createToolsBar() {
        LinearLayout bar = new LinearLayout(context);
        addTool(bar, R.string.tool_music, new app.listeners.ActionClickListener(this, 2));
        addTool(bar, R.string.tool_calculator, new ClickDispatcher(this, 9));
        addTool(bar, R.string.tool_ring, new ActionClickListener(this, 10));
        addTool(bar, R.string.tool_camera, new ActionClickListener2(this, 7));
        return bar;
    }

    private void addTool(LinearLayout bar, int label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        bar.addView(button);
    }
}
