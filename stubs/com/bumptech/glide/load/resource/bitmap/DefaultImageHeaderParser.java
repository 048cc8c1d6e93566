// Stand-in for Glide's DefaultImageHeaderParser, for its Reader: big-endian reads over a stream, and the exception at its end.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {
    public interface Reader {
        /** Glide's getUInt16: two bytes, big-endian. */
        int a() throws IOException;

        /** Glide's getUInt8: one byte, 0..255. */
        short m() throws IOException;

        long skip(long total) throws IOException;

        /** The stream ended before a read got what it needs. */
        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
