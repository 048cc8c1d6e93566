/*
 * Checks the integer range and progression types. It covers their text form, equality and hash,
 * where every empty range equals EMPTY with hash -1. It also covers iteration, which stops on the
 * last element the step reaches, yields nothing when the step points away from the end, and throws
 * once exhausted.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {
    /**
     * Unboxes and copies any Iterable into a list, so results compare with assertEquals.
     */
    private static List<Integer> list(Iterable<Integer> values) {
        List<Integer> out = new ArrayList<Integer>();
        for (int v : values) {
            out.add(v);
        }
        return out;
    }

    @Test
    public void textAndEqualityWhereEmptyRangesAreEqualWithHashMinusOne() {
        assertEquals("2..5", new IntRange(2, 5).toString());
        // 9..3 is empty and so equals EMPTY.
        assertEquals(IntRange.EMPTY, new IntRange(9, 3));
        assertEquals(-1, new IntRange(9, 3).hashCode());
        assertEquals(new IntRange(1, 3), new IntRange(1, 3));
        // 34 equals 31 × 1 + 3, from the first and last of 1..3.
        assertEquals(34, new IntRange(1, 3).hashCode());
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
        // Same bounds and step 1, but a range and a plain progression are expected to differ.
        assertNotEquals(new IntRange(1, 3), new IntProgression(1, 3, 1));
    }

    @Test
    public void iterationEndsOnTheLastElement() {
        assertEquals(list(java.util.Arrays.asList(1, 2, 3)), list(new IntRange(1, 3)));
        // Step -2 from 9 gives 9, 7, 5; the next value, 3, would pass the end 4, so 5 is last.
        assertEquals(list(java.util.Arrays.asList(9, 7, 5)), list(new IntProgression(9, 4, -2)));
        // A negative step from 1 toward 3 moves away from the end, so nothing is produced.
        assertTrue(list(new IntProgression(1, 3, -1)).isEmpty());
        Iterator<Integer> it = new IntRange(4, 4).iterator();
        assertEquals(Integer.valueOf(4), it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            IntRange.EMPTY.iterator().next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
