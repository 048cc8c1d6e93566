package freestyle;

import chooser.ChooserCallback;

/** The FreeStyle widget being edited while the app chooser screen is open. */
public class FreeStyleStateHolder implements ChooserCallback {
    public static FreeStyleStateHolder current;
}
