package page;

import com.badlogic.gdx.math.Vector2;

/** An item of a page that a touch pushes toward target. */
public final class ItemPhysics {
    public final Vector2 position = new Vector2();
    public final Vector2 target = new Vector2();
    public double angle;
    public float pushStrength;
}
