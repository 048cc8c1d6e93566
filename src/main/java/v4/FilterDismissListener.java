package v4;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

/** When the filter popup closes, the filter button shows the tags now chosen. */
public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public FilterDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new FilterUpdateTask(activity, false)).start();
    }
}
