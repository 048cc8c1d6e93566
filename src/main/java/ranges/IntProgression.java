package ranges;

import java.util.Iterator;

/**
 * Ints from first to last by step. last is the last element reachable from first in whole steps,
 * so the iterator ends exactly on it.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.step = step;
        if (step > 0) {
            this.last = start >= endInclusive ? endInclusive
                    : (int) (endInclusive - Math.floorMod((long) endInclusive - start, (long) step));
        } else {
            this.last = start <= endInclusive ? endInclusive
                    : (int) (endInclusive + Math.floorMod((long) start - endInclusive, -(long) step));
        }
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
