// Stands in for libGDX's Graphics: the size of the surface being drawn and the time of the last frame.
package core;

public final class Graphics {
    public int width;
    public int height;
    /** Seconds between the last two frames. */
    public float deltaTime;
}
