// Stand-in for Glide's DataFetcher.
package fetch;

public interface Fetcher {
    /** Where its data comes from, in Glide's DataSource order (0 local, 1 remote, ...). */
    int getSourceType();
}
