// Stands in for libGDX's Array: a growable ordered array.
package y;

import java.util.Arrays;

public class c_2 {
    public Object[] a;
    public int b;

    public c_2() {
        this(true, 16);
    }

    public c_2(boolean ordered, int capacity) {
        a = new Object[Math.max(capacity, 1)];
    }

    public void a(Object item) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b++] = item;
    }

    public Object get(int index) {
        if (index >= b) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        }
        return a[index];
    }

    public Object first() {
        if (b == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return a[0];
    }

    public void clear() {
        Arrays.fill(a, 0, b, null);
        b = 0;
    }

    public b iterator() {
        return new b(this);
    }
}
