package v4;

/**
 * Hands the store host to its tab listener.
 */
public final class TabHostHolder {
    public Object activity;
}
