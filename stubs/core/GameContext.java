// Stands in for libGDX's Gdx: the running wallpaper host, its input, surface and files.
package core;

import platform.AppHost;

public final class GameContext {
    public static AppHost app;
    public static InputState input;
    public static ScreenSize screen;
    public static AssetLoader assetLoader;
}
