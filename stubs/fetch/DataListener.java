// Stand-in for Glide's DataFetcher.DataCallback (renamed fetch.DataListener).
package fetch;

public interface DataListener {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
