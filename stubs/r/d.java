// Stands in for libGDX's MathUtils random source.
package r;

import java.util.Random;

public final class d {
    public static final Random a = new Random();
}
