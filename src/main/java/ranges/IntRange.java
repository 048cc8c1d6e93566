/*
 * Inclusive int range with step 1, built on IntProgression's first and last; any range whose first
 * is greater than its last is empty, as EMPTY (1..0) is.
 */
package ranges;

final public class IntRange extends IntProgression implements ComparableRange {

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public final static IntRange EMPTY = new IntRange(1, 0);

    public Comparable getStart() {
        return first;
    }

    @Override
    public Comparable getEndInclusive() {
        return last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal to each other, for example 5..2 equals 1..0, and hashCode
            // returns -1 for every one of them so equal ranges share a hash.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntProgression otherProgression = (IntRange) other;
            return first == otherProgression.first && last == otherProgression.last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 31*2+5 = 67.
        return 31 * first + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }

}
