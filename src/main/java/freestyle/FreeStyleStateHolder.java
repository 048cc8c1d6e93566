package freestyle;

import android.view.View;

import chooser.ChooserCallback;

/**
 * Hands the FreeStyle widget being edited to the screen that is about to start: the widget view
 * for its settings, the callback of its app chooser.
 */
public class FreeStyleStateHolder implements ChooserCallback {
    public static View widgetView;
    public static FreeStyleStateHolder current;
}
