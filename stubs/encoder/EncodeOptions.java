// Stand-in for an image loader's options (Glide's Options, renamed encoder.EncodeOptions).
package encoder;

import java.util.HashMap;

/**
 * Options an encoder may read, by name.
 */
public final class EncodeOptions extends HashMap {
}
