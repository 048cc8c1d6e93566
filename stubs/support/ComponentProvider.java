// Stands in for libGDX's Pool: hands out objects of one type.
package support;

public abstract class ComponentProvider {
    protected abstract Object create();

    public Object get() {
        return create();
    }
}
