// Stands in for libGDX's scene2d Group as the stage's root: the actors, acted and drawn in order.
package scene;

import com.badlogic.gdx.math.Vector2;
import render.SpriteBatch;
import shape.ShapeRenderer;
import support.SpriteList;

public final class SpatialIndex extends Particle {
    public final SpriteList list = new SpriteList();
    public boolean enabled = true;

    public void step(float delta) {
        for (int i = 0; i < list.size; i++) {
            ((Particle) list.get(i)).act(delta);
        }
    }

    @Override
    public void render(SpriteBatch batch, float parentAlpha) {
        for (int i = 0; i < list.size; i++) {
            ((Particle) list.get(i)).render(batch, parentAlpha);
        }
    }

    /** Moves the actor to the end of the list, so it draws over the others. */
    public void toFront(Particle actor) {
        list.remove(actor);
        list.add(actor);
    }

    /** Turns a point of the stage into one of this group. */
    public void update(Vector2 point) {
        point.x -= x;
        point.y -= y;
    }

    /** The topmost actor under the point, or null. */
    public Particle find(float px, float py) {
        for (int i = list.size - 1; i >= 0; i--) {
            Particle actor = (Particle) list.get(i);
            if (px >= actor.x && px < actor.x + actor.width && py >= actor.y && py < actor.y + actor.height) {
                return actor;
            }
        }
        return null;
    }

    /** Outlines the actors marked for debugging. */
    public void draw(ShapeRenderer shapes) {
        for (int i = 0; i < list.size; i++) {
            Particle actor = (Particle) list.get(i);
            if (actor.marked) {
                shapes.rect(actor.x, actor.y, actor.width, actor.height);
            }
        }
    }
}
