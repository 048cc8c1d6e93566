// Stands in for libGDX's scene2d Stage: the root group, its viewport and batch, and the pointers over actors.
package scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

import core.GameContext;
import render.SpriteBatch;
import shape.ShapeRenderer;
import view.RenderState;

public final class ParticleSystem implements Disposable {
    /** Debug lines are drawn for every stage. */
    public static boolean started;
    public final SpatialIndex spatial = new SpatialIndex();
    /** The actor under each pointer, whether each pointer is down, and where. */
    public final Particle[] particles = new Particle[20];
    public final boolean[] removed = new boolean[20];
    public final int[] xs = new int[20];
    public final int[] ys = new int[20];
    public final Vector2 tempVector = new Vector2();
    public final RenderState renderState = new RenderState();
    public final SpriteBatch batch = new SpriteBatch();
    public ShapeRenderer shapeRenderer;
    /** What gets outlined under the pointer; 1 is nothing. */
    public int mode = 1;

    public void addParticle(Particle actor) {
        actor.next = spatial;
        spatial.list.add(actor);
    }

    /** Screen coordinates (y down) to stage coordinates (y up). */
    public void toWorld(Vector2 point) {
        point.y = GameContext.screen.height - point.y;
    }

    /** The actor now under the pointer at the screen point. */
    public Particle respawn(Particle last, float screenX, float screenY) {
        tempVector.x = screenX;
        tempVector.y = screenY;
        toWorld(tempVector);
        return spatial.find(tempVector.x, tempVector.y);
    }

    /** Leaves the debug mark on the one actor only. */
    public static void attach(SpatialIndex root, Particle marked) {
        for (int i = 0; i < root.list.size; i++) {
            Particle actor = (Particle) root.list.get(i);
            actor.marked = actor == marked;
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
