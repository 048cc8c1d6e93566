// Stands in for libGDX's Vector2.
package math;

public final class Vector2 {
    public float x;
    public float y;

    public Vector2 set(Vector2 other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public float distanceTo(Vector2 other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
