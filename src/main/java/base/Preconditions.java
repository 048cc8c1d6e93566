package base;

/** Argument checks that fail at once on a missing value. */
public final class Preconditions {
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkArg(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("value cannot be null.");
        }
    }
}
