// Stands in for libGDX's VertexAttribute: one float attribute of a vertex, fed to the shader attribute named by its alias.
package mesh;

public final class VertexAttribute {
    public final int components;
    public final String alias;

    public VertexAttribute(int usage, int components, String alias) {
        this.components = components;
        this.alias = alias;
    }
}
