package d.h;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Wraps an Iterable. Each iterator() call delegates to it, so repeat iteration works only if the
 * wrapped Iterable allows it.
 */
public final class g implements Sequence {
    public final Iterable a;

    @Override
    public Iterator iterator() {
        return this.a.iterator();
    }

    public g(Iterable iterable) {
        this.a = iterable;
    }
}
