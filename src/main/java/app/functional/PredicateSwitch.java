/*
 * A single Predicate whose test is chosen by an integer kind set at construction. Each case casts
 * the tested object to the type it expects, so a non-null value of the wrong type throws
 * ClassCastException. Several kinds are plain null checks that differ only in the cast, and
 * casting null never throws. Kinds outside 0 to 16 test whether a BloomFilter is empty.
 */
package app.functional;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.collections4.list.CursorableLinkedList;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.function.Predicates;
import org.apache.commons.text.WordUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

public final class PredicateSwitch implements Predicate {
    public final int kind;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Iterator) obj).hasNext();
            case 1:
                return CursorableLinkedList.b((WeakReference) obj);
            case 2:
                return (CharSequenceTranslator) obj != null;
            case 3:
                // True when the given class is Annotation itself or any subtype of it, such as an
                // annotation type or a class implementing Annotation.
                return Annotation.class.isAssignableFrom((Class) obj);
            case 4:
                // StringUtils.isEmpty is true both for null and for a zero-length string.
                return StringUtils.isEmpty((String) obj);
            case 5:
                return obj == null;
            case 6:
                return (Supplier) obj != null;
            case 7:
                return obj != null;
            case 8:
                return ((BackgroundInitializer) obj).isInitialized();
            case 9:
                return (Throwable) obj != null;
            case 10:
                return Predicates.b(obj);
            case 11:
                return Predicates.a(obj);
            case 12:
                return (ConcurrentMap) obj != null;
            case 13:
                // The Integer is treated as a code point, so supplementary characters are tested
                // too. A null Integer throws NullPointerException on unboxing.
                return Character.isWhitespace(((Integer) obj).intValue());
            case 14:
                return WordUtils.a((Integer) obj);
            case 15:
                return LayerManager.ExtendCheck.b((LayerManager) obj);
            case 16:
                return LayerManager.ExtendCheck.a((LayerManager) obj);
            default:
                return ((BloomFilter) obj).isEmpty();
        }
    }

    public PredicateSwitch(int i) {
        this.kind = i;
    }
}
