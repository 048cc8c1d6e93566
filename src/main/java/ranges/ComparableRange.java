package ranges;

/**
 * Represents a range of [Comparable] values.
 */
public interface ComparableRange {
    /**
     * The minimum value in the range.
     */
    public Comparable getStart();

    /**
     * The maximum value in the range (inclusive).
     */
    public Comparable getEndInclusive();
}
