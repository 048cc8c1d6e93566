package app.livewallpaper;

/**
 * A picture region fitted to a frame: its UVs {u, v, u2, v2}, its bounds {x, y, width, height} in
 * unscaled picture pixels, the scale, and a slot to save the scale in. Kind 1 is the only kind.
 */
public final class FittedRegion {
    public final Object uvs;
    public final Object buffer;
    public final Object extra;
    public final Object extras;

    public FittedRegion(int kind) {
        uvs = new float[4];
        buffer = new float[4];
        extra = new float[2];
        extras = new float[2];
    }

    /** The bounds times the scale, rounded to pixels. */
    public int[] computeBounds() {
        float[] bounds = (float[]) buffer;
        float[] scale = (float[]) extra;
        return new int[]{Math.round(bounds[0] * scale[0]), Math.round(bounds[1] * scale[1]),
                Math.round(bounds[2] * scale[0]), Math.round(bounds[3] * scale[1])};
    }
}
