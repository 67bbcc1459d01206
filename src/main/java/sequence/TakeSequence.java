/*
 * Pairs a source Sequence with a non-negative count and hands both to TakeIterator, which does the
 * walking on each iterator() call.
 */
package sequence;

import iteration.TakeIterator;

import java.util.Iterator;

public final class TakeSequence implements Sequence {

    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence sequence, int count) {
        this.source = sequence;
        this.count = count;
        // Zero is accepted; only a negative count throws, e.g. -1 gives "count must be
        // non-negative, but was -1."
        if (count >= 0) return;
        throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
    }

    @Override
    public Iterator iterator() {
        return new TakeIterator(this);
    }

}
