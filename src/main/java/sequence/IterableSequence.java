/*
 * Adapts an object to Sequence by kind: 0 returns it as an Iterator, 1 wraps a CharSequence in
 * c_2, anything else calls Iterable.iterator().
 */
package sequence;

import java.util.Iterator;

import hf.c_2;

public final class IterableSequence implements Sequence {
    public final Object source;
    public final int kind;

    public IterableSequence(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public Iterator iterator() {
        switch (kind){
            // The same stored iterator is returned on every call, so this kind can be walked only
            // once.
            case 0: return (Iterator)source;
            case 1: return new c_2((CharSequence) source);
        }
        return ((Iterable)source).iterator();
    }
}
