// Stand-in for libGDX's ReflectionException (renamed reflection.ReflectionException).
package reflection;

/**
 * A reflective call failed.
 */
public class ReflectionException extends Exception {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
