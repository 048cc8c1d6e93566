// Stand-in for Glide's ArrayPool: arrays given back, for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Keeps arrays that were given back, so that a later request of the same kind reuses one.
 */
public final class ArrayPool {
    private final ArrayList free = new ArrayList();

    // A pooled array of the given array class with at least minSize items, or a new one.
    public synchronized Object get(Class arrayClass, int minSize) {
        for (int i = 0; i < free.size(); i++) {
            Object array = free.get(i);
            if (array.getClass() == arrayClass && Array.getLength(array) >= minSize) {
                return free.remove(i);
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), minSize);
    }

    public synchronized void put(Object array) {
        free.add(array);
    }
}
