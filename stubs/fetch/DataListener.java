// Stand-in for Glide's DataFetcher.DataCallback.
package fetch;

public interface DataListener {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
