// Stands in for Glide's DefaultImageHeaderParser end-of-stream exception.
package p0;

import java.io.IOException;

public final class i_2 extends IOException {
    public i_2() {
        super("Unexpectedly reached end of a file");
    }
}
