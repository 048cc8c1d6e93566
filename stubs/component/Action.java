// Stands in for libGDX's scene2d Action: the type that the particle wallpaper takes from its pool.
package component;

public final class Action {
}
