package newsad;

import android.view.View;

import com.gn8.ad.NewsAdActivity;
import com.taboola.android.listeners.TBLClassicListener;

/**
 * Swaps the news screen's loading bar for the Taboola unit, or for the failure note, once the unit's
 * fetch ends.
 */
public final class TaboolaUnitListener extends TBLClassicListener {
    public final NewsAdActivity activity;

    public TaboolaUnitListener(NewsAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReceiveSuccess() {
        activity.loadingBar.setVisibility(View.GONE);
        activity.taboolaUnit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdReceiveFail(String error) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadFailView.setVisibility(View.VISIBLE);
    }
}
