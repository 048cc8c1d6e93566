// Stands in for libGDX's GdxRuntimeException.
package d8;

public final class f_2 extends RuntimeException {
    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
