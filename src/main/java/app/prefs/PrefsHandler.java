/*
 * Handler bound to the looper it is given; it handles messages exactly as the base Handler does.
 */
package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PrefsHandler extends Handler {
    public PrefsHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
