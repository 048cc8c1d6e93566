// Stand-in for Glide's CallbackException (renamed engine.CallbackException): a request callback threw.
package engine;

public final class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
