// Stands in for libGDX's ParticleEmitter.Particle: a sprite with its life and animation frame.
package o;

public final class c_2 extends i_2 {
    public int u, t, O;
    public boolean s;
    /** Centre, size and speed in pixels, set when the particle starts. */
    public float x, y, width, height, velocityX, velocityY;

    public void a(float u, float v, float u2, float v2) {
        b = u;
        c = v;
        d_3 = u2;
        e = v2;
    }
}
