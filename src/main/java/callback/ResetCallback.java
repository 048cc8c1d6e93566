package callback;

/** Something that is reset later (DeferredTask kind 4). */
public interface ResetCallback {
    void reset();
}
