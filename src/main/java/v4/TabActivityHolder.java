package v4;

import android.app.Activity;

/**
 * Hands a store tab activity to its listeners.
 */
public final class TabActivityHolder {
    public Activity activity;
}
