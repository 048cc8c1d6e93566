package render;

/** Receives the result of the latest render host. */
public interface RenderCallback {
    void deliver(Object result);
}
