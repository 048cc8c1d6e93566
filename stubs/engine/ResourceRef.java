// Stand-in for Glide's EngineResource: a resource counted by its users.
package engine;

public final class ResourceRef implements ResourceHolder {
    public final Object resource;
    public int acquired;

    public ResourceRef(Object resource) {
        this.resource = resource;
    }

    public synchronized void acquire() {
        acquired++;
    }

    @Override
    public Object get() {
        return resource;
    }
}
