// Stands in for Glide's image header Reader: big-endian reads over a stream.
package p0;

import java.io.IOException;

public interface j_2 {
    int a() throws IOException;

    short m() throws IOException;

    long skip(long total) throws IOException;
}
