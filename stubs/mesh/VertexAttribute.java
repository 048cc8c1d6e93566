// Stands in for libGDX's VertexAttribute: one float attribute of a vertex (usage 1 position, 16 texture coordinates).
package mesh;

public final class VertexAttribute {
    public final int usage;
    public final int components;
    public final String alias;

    public VertexAttribute(int usage, int components, String alias) {
        this.usage = usage;
        this.components = components;
        this.alias = alias;
    }
}
