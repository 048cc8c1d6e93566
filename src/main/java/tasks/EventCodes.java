package tasks;

/** Event codes of the billing tasks. */
public final class EventCodes {
    public static final int PENDING = 1;
    public static final int DEFAULT_CODE = 0;
}
