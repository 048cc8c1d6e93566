// Stands in for libGDX's ParticleEmitter.Particle: a sprite with its life and animation frame.
package o;

public final class Particle extends Sprite {
    public int currentLife, life, frame;
    public boolean dirty;
    /** Centre, size and speed in pixels, set when the particle starts. */
    public float x, y, width, height, velocityX, velocityY;

    public void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }
}
