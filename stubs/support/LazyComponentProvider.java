// Stands in for libGDX's ReflectionPool: a pool that makes its objects with the type's no-argument constructor.
package support;

public final class LazyComponentProvider extends ComponentProvider {
    private final Class type;

    public LazyComponentProvider(Class type) {
        this.type = type;
    }

    @Override
    protected Object create() {
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to create a new instance: " + type.getName(), e);
        }
    }
}
