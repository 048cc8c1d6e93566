// Stands in for the scene2d Action type that the particle wallpaper takes from its pool.
package component;

public final class WallpaperComponent {
}
