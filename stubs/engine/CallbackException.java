// Stand-in for Glide's CallbackException: a request callback threw.
package engine;

public final class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
