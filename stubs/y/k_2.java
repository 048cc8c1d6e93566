// Stands in for libGDX's ObjectMap.
package y;

import java.util.HashMap;

public final class k_2 extends HashMap {
    public k_2(int capacity) {
        super(Math.max(capacity, 1));
    }

    public Object a(Object key) {
        return get(key);
    }

    public void d(Object key, Object value) {
        put(key, value);
    }
}
