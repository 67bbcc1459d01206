/*
 * Iterator used by TransformSequence kind 1: it passes each element of the parent's source through
 * the parent's transform cast to Mapper. hasNext delegates directly, and remove always throws.
 */
package sequence;

import java.util.Iterator;

import functions.Mapper;
import bf.a_2;

public final class MappedIterator implements Iterator, a_2 {
    public final Iterator iterator;

    public final TransformSequence parent;

    public MappedIterator(TransformSequence parent) {
        this.parent = parent;
        // The source iterator is taken once here, so each MappedIterator makes its own pass.
        this.iterator = ((Sequence)this.parent.source).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        return ((Mapper)this.parent.transform).map(this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
