// Stands in for libGDX's scene2d Group as the stage's root: the actors, acted and drawn in order.
package scene;

import com.badlogic.gdx.math.Vector2;
import render.SpriteBatch;
import shape.ShapeRenderer;
import support.SnapshotArray;

public final class Group extends Actor {
    public final SnapshotArray children = new SnapshotArray();
    public boolean visible = true;

    @Override
    public void act(float delta) {
        for (int i = 0; i < children.size; i++) {
            ((Actor) children.get(i)).act(delta);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (int i = 0; i < children.size; i++) {
            ((Actor) children.get(i)).draw(batch, parentAlpha);
        }
    }

    /** Moves the actor to the end of the list, so it draws over the others. */
    public void toFront(Actor actor) {
        children.remove(actor);
        children.add(actor);
    }

    /** Turns a point of the stage into one of this group. */
    public void parentToLocalCoordinates(Vector2 point) {
        point.x -= x;
        point.y -= y;
    }

    /** The topmost actor under the point, or null. */
    public Actor hit(float px, float py) {
        for (int i = children.size - 1; i >= 0; i--) {
            Actor actor = (Actor) children.get(i);
            if (px >= actor.x && px < actor.x + actor.width && py >= actor.y && py < actor.y + actor.height) {
                return actor;
            }
        }
        return null;
    }

    /** Outlines the actors marked for debugging. */
    public void drawDebug(ShapeRenderer shapes) {
        for (int i = 0; i < children.size; i++) {
            Actor actor = (Actor) children.get(i);
            if (actor.debug) {
                shapes.rect(actor.x, actor.y, actor.width, actor.height);
            }
        }
    }
}
