// Stands in for libGDX's ReflectionPool: a pool that makes its objects with the type's no-argument constructor.
package support;

import util.holder.ObjectHolder;

public final class ReflectionPool extends Pool {
    private final Class type;

    public ReflectionPool(Class type) {
        this.type = type;
    }

    @Override
    protected Object newObject() {
        try {
            // libGDX's reflective Constructor.newInstance
            return new ObjectHolder(type.getDeclaredConstructor(), 2).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to create a new instance: " + type.getName(), e);
        }
    }
}
