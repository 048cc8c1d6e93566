// Stands in for libGDX's Disposable as the particle effect (DelegatingHandler kind 5) declares it: that class
// has no dispose(), which the real interface asks for, and nothing calls one, so this marker has no method.
package y;

public interface Disposable {
}
