/*
 * Iterates an int progression from start to end by step, and stops once the returned value equals
 * end.
 */
package ranges;

import java.util.NoSuchElementException;

import collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public int next;
    public boolean hasNext;
    public final int end;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext;
        if (step > 0) {
            hasNext = start <= end;
        } else {
            hasNext = start >= end;
        }
        this.hasNext = hasNext;
        // An empty progression parks next at end, so the first nextInt hits the end branch and
        // throws NoSuchElementException.
        this.next = hasNext ? start : end;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == end) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
            return value;
        } else {
            // end must be reachable from start in whole steps; for example, (1, 7, 3) yields 1, 4,
            // 7.
            this.next += step;
            return value;
        }
    }

}
