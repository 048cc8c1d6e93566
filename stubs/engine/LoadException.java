// Stand-in for Glide's GlideException: why a load failed.
package engine;

public final class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
