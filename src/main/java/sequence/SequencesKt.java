/*
 * Static helpers for Sequence. joinToString writes the elements through
 * CollectionUtils.appendElement with a separator between them. toList returns p_2.i for no
 * elements, CollectionUtils.listOf for one element, and an ArrayList otherwise.
 */
package sequence;

import binding.ClickBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.p_2;

import collections.CollectionUtils;

public abstract class SequencesKt extends ClickBinder {
    public static String joinToString(Sequence sequence, String str) {

        StringBuilder buffer = new StringBuilder();
        buffer.append((CharSequence)"");
        int count = 0;
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object obj = iterator.next();
            count++;
            // The separator is written before every element except the first, so three elements
            // produce two separators.
            if (count > 1)             buffer.append((CharSequence)str);
            CollectionUtils.appendElement(buffer, obj, null);
        }
        buffer.append((CharSequence)"");
        return buffer.toString();
    }

    public static  List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return p_2.i;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionUtils.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        do {
            // do-while is safe here because hasNext was just true; the first element was already
            // consumed and added above.
            arrayList.add(it.next());
        } while (it.hasNext());
        return arrayList;
    }
}
