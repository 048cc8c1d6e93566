/*
 * Cache key that wraps any non-null object: equality and hash code come from the wrapped object,
 * and the digest is fed the bytes of its toString() in Key.CHARSET.
 */
package app.keys;

import cache.Key;

import util.ImageStreamSource;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        ImageStreamSource.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override // cache.Key
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest depends only on toString(), so unequal objects with the same text give the
        // same digest bytes.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
