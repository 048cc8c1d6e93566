// Stands in for libGDX's SpriteMode ordinal: 0 single, 1 random, 2 animated.
package f;

public final class a_2 {
    public static int a(String spriteMode) {
        if ("random".equals(spriteMode)) {
            return 1;
        }
        return "animated".equals(spriteMode) ? 2 : 0;
    }
}
