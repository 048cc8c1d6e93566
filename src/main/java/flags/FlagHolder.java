package flags;

/** A one-shot flag that a posted DeferredTask (kind 9) raises. */
public final class FlagHolder {
    public volatile boolean triggered;
}
