package callback;

/**
 * Told the text an asynchronous job produced.
 */
public interface StringCallback {
    void back(String result);
}
