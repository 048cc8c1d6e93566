package appselect;

import android.view.View;
import android.widget.ImageView;

import apps.AppInfo;

import com.welrovan.select.activities.SelectAppsActivity;

import launcher.launcher.note.R;

/** Ticks or unticks an app of the selection pages and swaps its check image. */
public final class AppItemClickListener implements View.OnClickListener {
    public final AppInfo app;
    public final ImageView checkView;

    public AppItemClickListener(SelectAppsActivity activity, AppInfo app, ImageView checkView) {
        this.app = app;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View view) {
        app.checked = !app.checked;
        checkView.setImageResource(app.checked ? R.drawable.app_check : R.drawable.app_uncheck);
    }
}
