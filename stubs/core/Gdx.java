// Stands in for libGDX's Gdx: the running wallpaper host, its input, surface and files.
package core;

import platform.Application;

public final class Gdx {
    public static Application app;
    public static AndroidInput input;
    public static Graphics graphics;
    public static Files files;
}
