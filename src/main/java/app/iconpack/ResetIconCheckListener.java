package app.iconpack;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The "restore default" box: ticked, the preview shows the icon kept for the component
 * (ComponentIconCache), else the original icon; unticked, it shows the chosen icon again.
 */
public final class ResetIconCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditInfoActivity activity;

    public ResetIconCheckListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isReset = isChecked;
        activity.isDefaultIcon = isChecked;
        Bitmap shown = activity.currentBitmap;
        if (isChecked) {
            shown = activity.originBitmap;
            ComponentName component = activity.componentName;
            if (component != null) {
                Bitmap kept = ComponentIconCache.getInstance(activity)
                        .getIcon(component.getPackageName(), component.getClassName());
                if (kept != null)
                    shown = kept;
            }
        }
        activity.iconPreview.setImageBitmap(shown);
    }
}
