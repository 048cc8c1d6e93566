package v4;

/**
 * Told on the main thread when a tab's data has finished loading.
 */
public interface LoadCompleteListener {
    void onComplete();
}
