// Stand-in for an image loader's data rewinder (Glide's, renamed rewind.DataRewinder).
package rewind;

/**
 * Gives data back from its start, so that it can be read again.
 */
public interface DataRewinder {
    Object rewind();

    void reset();
}
