// Stands in for Glide's RecyclableBufferedInputStream: a buffered stream whose buffer is given up on release().
package p0;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class c0_2 extends BufferedInputStream {
    public final j0.h_2 arrayPool;

    public c0_2(InputStream in, j0.h_2 arrayPool) {
        super(in, 65536);
        this.arrayPool = arrayPool;
    }

    /** Back to the mark; an invalidated mark is an error of the caller. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the buffer; the stream can't be read afterwards. */
    public synchronized void release() {
        buf = null;
    }
}
