// Stands in for libGDX's OrthographicCamera: a view of the world centred on position.
package physics;

import com.badlogic.gdx.math.Vector3;

public final class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public float viewportWidth;
    public float viewportHeight;

    /** Turns a screen point (y down) in the given viewport into world coordinates (y up). */
    public Vector3 unproject(Vector3 point, float viewportX, float viewportY, float width, float height) {
        float ndcX = 2f * (point.x - viewportX) / width - 1f;
        float ndcY = 2f * (height - point.y - 1f - viewportY) / height - 1f;
        return point.set(position.x + ndcX * viewportWidth / 2f, position.y + ndcY * viewportHeight / 2f, point.z);
    }
}
