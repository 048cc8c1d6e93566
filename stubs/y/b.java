// Stands in for libGDX's Array iterator.
package y;

import java.util.Iterator;

public final class b implements Iterator {
    private final c_2 array;
    private int index;

    public b(c_2 array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.b;
    }

    @Override
    public Object next() {
        return array.get(index++);
    }
}
