package freestyle;

import android.view.View;

/**
 * Hands the FreeStyle widget being edited to the settings screen that is about to start.
 */
public final class FreeStyleStateHolder {
    public static View widgetView;

    private FreeStyleStateHolder() {
    }
}
