// Stands in for libGDX's scene2d Actor: something on the stage with a place and a size that draws itself.
package scene;

import render.SpriteBatch;

public class Actor {
    public float x;
    public float y;
    public float width;
    public float height;
    /** The group that holds this actor; null for the root. */
    public Actor parent;
    /** Drawn with debug lines. */
    public boolean debug;

    /** No actor here runs actions: each draws from its own state. */
    public void act(float delta) {
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
    }
}
