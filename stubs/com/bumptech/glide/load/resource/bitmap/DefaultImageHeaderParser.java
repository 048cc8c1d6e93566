// Stand-in for Glide's DefaultImageHeaderParser, for its Reader: big-endian reads over a stream, and the exception at its end.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {
    public interface Reader {
        /** Two bytes, big-endian. */
        int getUInt16() throws IOException;

        /** One byte, 0..255. */
        short getUInt8() throws IOException;

        long skip(long total) throws IOException;

        /** The stream ended before a read got what it needs. */
        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
