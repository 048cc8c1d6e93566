// Stands in for libGDX's ParticleEmitter.SpriteMode as the effect reads its name: the ordinal, 0 single, 1 random,
// 2 animated (any other name counts as single).
package f;

public final class SpriteMode {
    public static int ordinalOf(String spriteMode) {
        if ("random".equals(spriteMode)) {
            return 1;
        }
        return "animated".equals(spriteMode) ? 2 : 0;
    }
}
