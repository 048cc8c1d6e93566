// Stand-in for Glide's ByteArrayLoader.Converter (shrunk name): turns a byte array into the loader's data.
package codec;

public interface ImageEncoder {
    Class getDataClass();

    Object wrapBytes(byte[] bytes);
}
