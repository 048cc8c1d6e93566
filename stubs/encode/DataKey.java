// Stand-in for Glide's Key: what a cached piece of data is filed under.
package encode;

public interface DataKey {
}
