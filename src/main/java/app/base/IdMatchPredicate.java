/*
 * RxJava predicate that passes a Long equal to targetId, so test(7L) is true when targetId is 7.
 * Any other type throws ClassCastException, and null throws NullPointerException on unboxing.
 */
package app.base;

import io.reactivex.functions.Predicate;

public final class IdMatchPredicate implements Predicate {

    public final long targetId;

    public IdMatchPredicate(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Long) obj).longValue() == this.targetId;
    }
}
