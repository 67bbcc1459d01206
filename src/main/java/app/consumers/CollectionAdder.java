/*
 * A Consumer that puts each accepted value into a fixed list; case$ decides whether the value is
 * added as is, cast first, or passed with the list to ClassUtils.f.
 */
package app.consumers;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

public final class CollectionAdder implements Consumer {

    // Selects which of the adding behaviours accept() performs
    public final int case$;
    public final ArrayList target;

    public CollectionAdder(int i, ArrayList collection) {
        case$ = i;
        target = collection;
    }

    @Override
    public final void accept(Object obj) {
        switch (case$) {
            case 0:
                target.add(obj);
                return;
            case 1:
                // Cases 1 and 3 cast before adding, so a value of the wrong type fails with
                // ClassCastException instead of entering the list.
                target.add((CharSequenceTranslator) obj);
                return;
            case 2:
                ClassUtils.f((String) obj, target);
                return;
            // Every case$ other than 0 to 2 uses this branch.
            default:
                target.add((String) obj);
                return;
        }
    }
}
