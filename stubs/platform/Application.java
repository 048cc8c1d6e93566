// Stands in for libGDX's Application: the host that runs the GL scene (the live wallpaper service).
package platform;

public interface Application {
}
