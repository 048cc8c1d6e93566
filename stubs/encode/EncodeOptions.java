// Stand-in for Glide's Options: named settings an encoder may read.
package encode;

import java.util.HashMap;

public final class EncodeOptions extends HashMap {
}
