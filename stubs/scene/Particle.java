// Stands in for libGDX's scene2d Actor: something on the stage with a place and a size that draws itself.
package scene;

import render.SpriteBatch;

public class Particle {
    public float x;
    public float y;
    public float width;
    public float height;
    /** The group that holds this actor; null for the root. */
    public Particle next;
    /** Drawn with debug lines. */
    public boolean marked;

    /** No actor here runs actions: each draws from its own state. */
    public void act(float delta) {
    }

    public void render(SpriteBatch batch, float parentAlpha) {
    }
}
