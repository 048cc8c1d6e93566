package app.anim;

/** Holds one reusable animator of a menu icon (in a ValueHolder holder). */
public final class RecyclePool {
    public Object holder;
}
