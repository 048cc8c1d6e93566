// Stands in for libGDX's Disposable marker (no method of it is called).
package y;

public interface d {
}
