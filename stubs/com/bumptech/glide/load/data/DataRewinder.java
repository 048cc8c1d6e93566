// Stand-in for Glide's DataRewinder: gives data back from its start, so that it can be read again.
package com.bumptech.glide.load.data;

public interface DataRewinder {
    /** The data, back at its start: a stream back at its mark, a buffer at position 0. */
    Object rewindAndGet();

    /** Done with the data; a stream's rewinder gives its buffer back to the pool. */
    void cleanup();
}
