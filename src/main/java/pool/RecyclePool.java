package pool;

/** A stack of tiles kept for reuse, linked through TileEntry.next. */
public final class RecyclePool {
    public Object head;
}
