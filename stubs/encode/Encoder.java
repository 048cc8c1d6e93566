// Stand-in for Glide's Encoder and ResourceEncoder: writes data to a cache file.
package encode;

import java.io.File;

public interface Encoder {
    /** False when the file could not be written. */
    boolean encode(Object data, File file, EncodeOptions options);

    /** What it writes, in Glide's EncodeStrategy order: 0 the source data, 1 the decoded resource, 2 nothing. */
    default int getStrategy(EncodeOptions options) {
        return 0;
    }
}
