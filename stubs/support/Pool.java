// Stands in for libGDX's Pool: hands out objects of one type.
package support;

public abstract class Pool {
    protected abstract Object newObject();

    public Object obtain() {
        return newObject();
    }
}
