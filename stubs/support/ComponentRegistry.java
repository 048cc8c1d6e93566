// Stands in for libGDX's ObjectMap of pools by type.
package support;

import java.util.HashMap;

public final class ComponentRegistry extends HashMap<Class, ComponentProvider> {
    public void register(Class type, ComponentProvider provider) {
        put(type, provider);
    }
}
