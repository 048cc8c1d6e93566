// Stand-in for Glide's decoder registry entry: what a decoder reads and makes.
package registry;

public final class ClassPair {
    public final Class fromClass;
    public final Class toClass;

    public ClassPair(Class fromClass, Class toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
