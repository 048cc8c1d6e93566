package callback;

/**
 * Told when an activity's work is done, so that it finishes.
 */
public interface ActivityCallback {
    void finishActivity(boolean success);
}
