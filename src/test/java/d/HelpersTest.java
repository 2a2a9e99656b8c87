/*
 * Unit tests for the d helpers. They cover Pair's component-wise equality, hash and text form,
 * nulls included, and SynchronizedLazyImpl computing once without toString triggering it. They
 * also check that Kotlin's sequence functions can consume an IterableSequence.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import d.h.IterableSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.sequences.SequencesKt;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void pairsCompareByBothValues() {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("b", 1));
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        // Two null components hash to 0 × 31 + 0 = 0.
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals("(a, 1)", new Pair<>("a", 1).toString());
    }

    @Test
    public void lazyValueIsComputedOnceAndNotByToString() {
        // A one-slot array lets the lambda count its own calls.
        int[] calls = {0};
        SynchronizedLazyImpl<String> lazy =
                new SynchronizedLazyImpl<>(() -> "value" + ++calls[0], null, 2);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertFalse(lazy.isInitialized());
        // Shows that toString and isInitialized did not run the initializer.
        assertEquals(0, calls[0]);
        assertEquals("value1", lazy.getValue());
        // The second call takes the lock-free path, and the count staying at 1 below shows the
        // initializer did not run again.
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.toString());
        assertEquals(1, calls[0]);
    }

    @Test
    public void iterableWorksAsASequence() {
        List<String> items = Arrays.asList("x", "y");
        List<Object> seen = new ArrayList<>();
        // toCollection drains the sequence into seen through iterator().
        SequencesKt.toCollection(new IterableSequence(items), seen);
        assertEquals(items, seen);
    }
}
