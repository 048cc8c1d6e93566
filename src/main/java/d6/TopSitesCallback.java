package d6;

/** Receives the fetched top-sites text (null when the fetch failed). */
public interface TopSitesCallback {
    void back(String text);
}
