package app.theme;

/** A store theme that can be downloaded. */
public class ThemeInfo {
    public String themeName;
    public String downloadUrl;
    public boolean isPrime;
}
