package live.wallpaper.wave;

import graphics.FrameBuffer;

/** The ring of three ripple buffers; index is the one holding the latest step. */
public final class FrameBufferPool {
    public int index;
    public final Object buffers;

    public FrameBufferPool(int width, int height) {
        buffers = new FrameBuffer[]{new FrameBuffer(width, height), new FrameBuffer(width, height),
                new FrameBuffer(width, height)};
    }

    public void dispose() {
        for (FrameBuffer buffer : (FrameBuffer[]) buffers) {
            buffer.dispose();
        }
    }
}
