package i2;

import android.content.DialogInterface;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.welrovan.theme.store.ThemeTabActivity;

/**
 * Dialog choice listener picked by kind: 0 gives the picked colour of the layout to its host, 1
 * stores the chosen theme sort order and reloads the latest themes.
 */
public final class ColorChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object value;

    public ColorChoiceListener(int kind, Object host, Object value) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            ((ColorPreference) host).setColor(((ColorPickerLayout) value).currentColor);
            return;
        }
        ThemeTabActivity activity = (ThemeTabActivity) host;
        activity.getSharedPreferences("store_pref_file", 0).edit()
                .putInt("theme_latest_sort", ((int[]) value)[which]).apply();
        dialog.dismiss();
        activity.loadTab(1);
    }
}
