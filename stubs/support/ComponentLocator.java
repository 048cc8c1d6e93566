// Stands in for libGDX's Pools: one shared pool per type.
package support;

public final class ComponentLocator {
    public static final ComponentRegistry registry = new ComponentRegistry();

    public static Object locate(Class type) {
        ComponentProvider provider = registry.get(type);
        if (provider == null) {
            provider = new LazyComponentProvider(type);
            registry.register(type, provider);
        }
        return provider.get();
    }
}
