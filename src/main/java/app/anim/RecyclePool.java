package app.anim;

/** Holds one reusable animator of a menu icon (in a u_2 holder). */
public final class RecyclePool {
    public Object holder;
}
