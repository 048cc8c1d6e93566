package v4;

import android.text.TextUtils;

import com.welrovan.theme.store.NewThemeTabActivity;

import launcher.launcher.note.R;

/** Shows the filter state on the filter button: marked while the popup is open, with the chosen tags. */
public final class FilterUpdateTask implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean popupShowing;

    public FilterUpdateTask(NewThemeTabActivity activity, boolean popupShowing) {
        this.activity = activity;
        this.popupShowing = popupShowing;
    }

    @Override
    public void run() {
        final String tags = TextUtils.join(", ", activity.selectedTags);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.filterButton.setSelected(popupShowing);
                activity.filterButton.setText(tags.length() == 0 ? activity.getString(R.string.theme_filter) : tags);
            }
        });
    }
}
