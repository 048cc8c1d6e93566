// Stand-in for Glide's ByteArrayLoader, for its Converter: turns a byte array into the loader's data.
package com.bumptech.glide.load.model;

public final class ByteArrayLoader {
    public interface Converter {
        Class getDataClass();

        /** Glide's convert. */
        Object wrapBytes(byte[] bytes);
    }
}
