// Stand-in for datatransport's Transformer: turns an event into the bytes a transport sends.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
