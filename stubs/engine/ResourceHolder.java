// Stand-in for Glide's Resource (renamed engine.ResourceHolder): a decoded resource.
package engine;

public interface ResourceHolder {
    Object get();
}
