/*
 * Sequence that pairs a source with a Transform and picks its iterator by kind: 0 gives a
 * FilterIterator, 1 a MappedIterator, and any other value a FlatIterator.
 */
package sequence;

import af.j_2;

import java.util.Iterator;

import text.FlatIterator;
import transform.Transform;
import functions.Mapper;
import functions.Predicate2;

public final class TransformSequence implements Sequence {

    public final Object source;
    public final Transform transform;
    public final int kind;

    public TransformSequence(Object source, Mapper transform, int kind) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }


    @Override
    public Iterator iterator() {
        switch (kind){
            case 0: return new FilterIterator(this);
            case 1: return new MappedIterator(this);
            default: return new FlatIterator(this);
        }
    }

    /**
     * This constructor fixes kind 2 for a CharSequence source. It passes the input to j_2.e under
     * the label "input" before storing it, and keeps the Predicate2 cast to Transform.
     */
    public TransformSequence(CharSequence charSequence,
                             Predicate2 imple) {
        this.kind = 2;



        j_2.e(charSequence, "input");

        this.source = charSequence;
        this.transform = (Transform) imple;
    }
}
