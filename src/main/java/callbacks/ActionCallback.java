package callbacks;

import bitmap.source.ShortcutAction;

/** A callback bound to a ShortcutAction; kind tells its role. */
public final class ActionCallback {
    public final ShortcutAction owner;
    public final int kind;

    public ActionCallback(ShortcutAction owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
