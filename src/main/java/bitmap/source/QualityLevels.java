package bitmap.source;

/** Ripple buffer qualities 1 (low) to 4 (highest). */
public final class QualityLevels {

    public static int ordinalOf(int quality) {
        return quality - 1;
    }
}
