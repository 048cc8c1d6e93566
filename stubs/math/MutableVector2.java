// Stands in for libGDX's Vector3.
package math;

public final class MutableVector2 {
    public float x;
    public float y;
    public float z;

    public MutableVector2 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
