// Stands in for libGDX's GestureDetector.VelocityTracker: the last moves of a pointer, kept in a ring of 10.
package gesture;

public final class VelocityTracker {
    public float lastX;
    public float lastY;
    public long lastTime;
    /** The last move along x. */
    public float delta;
    public int sampleCount;
    public final float[] xSamples = new float[10];
    public final float[] ySamples = new float[10];
    public final long[] timeSamples = new long[10];

    public void start(float x, float y, long time) {
        lastX = x;
        lastY = y;
        lastTime = time;
        delta = 0f;
        sampleCount = 0;
    }

    public void update(float x, float y, long time) {
        int slot = sampleCount % 10;
        delta = x - lastX;
        xSamples[slot] = delta;
        ySamples[slot] = y - lastY;
        timeSamples[slot] = time - lastTime;
        sampleCount++;
        lastX = x;
        lastY = y;
        lastTime = time;
    }
}
