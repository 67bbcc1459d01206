/*
 * Contract for a lazily walked source that hands out Iterators on request.
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    public Iterator iterator();
}
