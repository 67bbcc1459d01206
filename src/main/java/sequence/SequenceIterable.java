/*
 * Exposes a TransformSequence as a java.lang.Iterable, so it works in for-each loops; each
 * iterator() call builds a new FlatIterator.
 */
package sequence;

import java.util.Iterator;

import text.FlatIterator;
import bf.a_2;

public final class SequenceIterable implements Iterable, a_2 {
    public final TransformSequence sequence;

    public SequenceIterable(TransformSequence sequence) {
        this.sequence = sequence;
    }


    @Override
    public Iterator iterator() {
        return new FlatIterator(sequence);
    }
}
