package tasks;

/** Event codes of the billing tasks. */
public final class EventCodes {
    public static final int PENDING = 1;
}
