// Stands in for the ObjectMap in libGDX's Pools that holds the pool of each type.
package support;

import java.util.HashMap;

public final class PoolsByType extends HashMap<Class, Pool> {
    public void register(Class type, Pool pool) {
        put(type, pool);
    }
}
