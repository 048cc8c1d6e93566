/*
 * Collects the selected chips of the four filter groups into the activity's selectedTags. It hands
 * a copy to the latest-themes view as its required tags, refreshes that view and closes the popup.
 */
package v4;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

/** The filter popup's confirm: the selected chip of each group becomes the selected tags, which narrow the themes. */
public final class FilterApplyListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout[] groups;
    public final PopupWindow popupWindow;

    public FilterApplyListener(NewThemeTabActivity activity, FlowLayout style, FlowLayout shape, FlowLayout color,
            FlowLayout life, PopupWindow popupWindow) {
        this.activity = activity;
        // The order style, shape, color, life fixes the order of tags in selectedTags.
        this.groups = new FlowLayout[] {style, shape, color, life};
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so that deselected chips drop out instead of piling up.
        activity.selectedTags.clear();
        for (FlowLayout group : groups) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isSelected()) {
                    // Every chip must be a TextView; its text is the tag.
                    activity.selectedTags.add(((TextView) group.getChildAt(i)).getText().toString());
                }
            }
        }
        // This is a copy, so later changes to selectedTags leave the view's filter alone until the
        // next confirm.
        activity.latestView.requiredTags = new ArrayList<String>(activity.selectedTags);
        activity.latestView.update();
        popupWindow.dismiss();
    }
}
