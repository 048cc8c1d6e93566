package app.theme;

/** A store theme that can be downloaded: an apk to install or a zip of its resources. */
public class ThemeInfo {
    public String themeName;
    public String downloadUrl;
    public boolean isPrime;
    public boolean isApk;
}
