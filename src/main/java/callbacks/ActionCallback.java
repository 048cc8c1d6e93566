package callbacks;

import bitmap.source.ShortcutAction;

/** A callback bound to a ShortcutAction; kind tells its role. */
public final class ActionCallback {

    public ActionCallback(ShortcutAction owner, int kind) {
    }
}
