/*
 * Adapts a Java Iterable to Kotlin's Sequence interface so that SequencesKt functions can consume
 * it. It keeps the Iterable itself, so changes made to it later show in later passes.
 */
package d.h;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Wraps an Iterable. Each iterator() call delegates to it, so repeat iteration works only if the
 * wrapped Iterable allows it.
 */
public final class IterableSequence implements Sequence {
    public final Iterable iterable;

    @Override
    public Iterator iterator() {
        return this.iterable.iterator();
    }

    public IterableSequence(Iterable iterable) {
        this.iterable = iterable;
    }
}
