package app.theme;

/** A store theme that can be downloaded: an apk to install or a zip of its resources. */
public class ThemeInfo {
    public String themeName;
    public String url;
    public boolean isApk;
    public boolean isPrime;
}
