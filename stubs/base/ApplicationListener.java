// Stands in for libGDX's ApplicationListener: the scene the live wallpaper host runs.
package base;

public interface ApplicationListener {
    void startWallpaper();

    void onSurfaceChanged(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
