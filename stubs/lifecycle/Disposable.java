// Stands in for libGDX's Disposable: something that holds native or GL resources.
package lifecycle;

public interface Disposable {
    void dispose();
}
