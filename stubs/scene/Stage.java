// Stands in for libGDX's scene2d Stage: the root group, its viewport and batch, and the pointers over actors.
package scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

import core.Gdx;
import render.SpriteBatch;
import shape.ShapeRenderer;
import view.ScreenViewport;

public final class Stage implements Disposable {
    /** Debug lines are drawn for every stage. */
    public static boolean debug;
    public final Group root = new Group();
    /** The actor under each pointer, whether each pointer is down, and where. */
    public final Actor[] pointerOverActors = new Actor[20];
    public final boolean[] pointerTouched = new boolean[20];
    public final int[] pointerScreenX = new int[20];
    public final int[] pointerScreenY = new int[20];
    public final Vector2 tempVector = new Vector2();
    public final ScreenViewport viewport = new ScreenViewport();
    public final SpriteBatch batch = new SpriteBatch();
    public ShapeRenderer shapeRenderer;
    /** What gets outlined under the pointer; 1 is nothing. */
    public int mode = 1;

    public void addActor(Actor actor) {
        actor.parent = root;
        root.children.add(actor);
    }

    /** Screen coordinates (y down) to stage coordinates (y up). */
    public void screenToStageCoordinates(Vector2 point) {
        point.y = Gdx.graphics.height - point.y;
    }

    /** The actor now under the pointer at the screen point. */
    public Actor fireEnterAndExit(Actor overLast, float screenX, float screenY) {
        tempVector.x = screenX;
        tempVector.y = screenY;
        screenToStageCoordinates(tempVector);
        return root.hit(tempVector.x, tempVector.y);
    }

    /** Leaves the debug mark on the one actor only. */
    public static void disableDebug(Group root, Actor except) {
        for (int i = 0; i < root.children.size; i++) {
            Actor actor = (Actor) root.children.get(i);
            actor.debug = actor == except;
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
