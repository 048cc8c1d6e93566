// Stand-in for Glide's Options (renamed encode.EncodeOptions): named settings an encoder may read.
package encode;

import java.util.HashMap;

public final class EncodeOptions extends HashMap {
}
