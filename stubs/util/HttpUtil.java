// Stands in for OkHttp's Util: shared constants of the HTTP client.
package util;

public final class HttpUtil {
    public static final byte[] emptyBytes = new byte[0];
}
