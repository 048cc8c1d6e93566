// Stand-in for Glide's ResourceEncoder (renamed encode.Encoder): writes data to a cache file.
package encode;

import java.io.File;

public interface Encoder {
    /** False when the file could not be written. */
    boolean encode(Object data, File file, EncodeOptions options);

    /** 0 writes the decoded resource, 1 the source data (Glide's EncodeStrategy order). */
    int getStrategy(EncodeOptions options);
}
