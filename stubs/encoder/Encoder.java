// Stand-in for an image loader's encoder (Glide's, renamed encoder.Encoder).
package encoder;

import java.io.File;

/**
 * Writes data to a file; false when the write failed.
 */
public interface Encoder {
    boolean write(Object data, File file, EncodeOptions options);
}
