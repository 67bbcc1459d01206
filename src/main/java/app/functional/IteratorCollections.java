/*
 * Static helpers that drain the remaining elements of an IteratorOperations into a supplied, new
 * or caller-owned collection, or take a single element and remove it.
 */
package app.functional;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.commons.collections4.iterators.IteratorOperations;

import app.suppliers.SupplierValues;

public abstract class IteratorCollections {
    public static Collection collectInto(IteratorOperations operations, Supplier supplier) {
        return operations.addTo((Collection) SupplierValues.get(supplier));
    }

    public static Collection drainInto(IteratorOperations operations, Collection output) {
        Objects.requireNonNull(output);
        // ConsumerSwitch kind 0 adds each remaining element to output. The same collection is then
        // returned so calls can chain.
        operations.forEachRemaining(new ConsumerSwitch(output, 0));
        return output;
    }

    public static List toList(IteratorOperations operations) {
        // SupplierSwitch kind 1 supplies a new ArrayList and kind 0 a new HashSet, which match the
        // casts to List and Set.
        return (List) operations.toCollection(new SupplierSwitch(1));
    }

    public static Set toSet(IteratorOperations operations) {
        return (Set) operations.toCollection(new SupplierSwitch(0));
    }

    /**
     * next must run before remove, because remove acts on the element that next just returned.
     */
    public static Object removeNext(IteratorOperations operations) {
        Object obj = operations.next();
        operations.remove();
        return obj;
    }
}
