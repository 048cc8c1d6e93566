// Stands in for libGDX's Pools: one shared pool per type.
package support;

public final class Pools {
    public static final PoolsByType typePools = new PoolsByType();

    public static Object obtain(Class type) {
        Pool pool = typePools.get(type);
        if (pool == null) {
            pool = new ReflectionPool(type);
            typePools.register(type, pool);
        }
        return pool.obtain();
    }
}
