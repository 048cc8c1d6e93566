package math;

public final class MathUtils {
    /** start moved toward end by t: start at 0, end at 1. */
    public static float mix(float end, float t, float start, float t2) {
        return start * (1f - t2) + end * t;
    }
}
