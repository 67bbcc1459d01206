/*
 * A Function whose conversion is fixed by case$ at construction. It reads keys and values from map
 * entries and pairs, and takes the names or string forms of enums, locales, threads, thread
 * groups, fields, classes and methods. It can also call a Supplier or hand Integer, String or
 * array inputs to library helpers. Each branch casts its input to the type it expects, so a
 * mismatched input throws ClassCastException only when apply runs. Any case$ outside 0 to 28 uses
 * the Method branch.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.commons.lang3.tuple.Pair;

public final class ConvertingFunction implements Function {

    // Selects which conversion apply() performs
    public final int case$;

    public ConvertingFunction(int i) {
        case$ = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (case$) {
            case 0:
                // Cases 0 and 1 cast the entry's value or key to CharSequence, so an entry holding
                // another type fails here.
                return (CharSequence) ((Map.Entry) obj).getValue();
            case 1:
                return (CharSequence) ((Map.Entry) obj).getKey();
            case 2:
                // A null input throws NullPointerException here, unlike cases 20, 24 and 28, which
                // return text for null.
                return obj.toString();
            case 3:
                return ArrayUtils.p((Integer) obj);
            case 4:
                return ArrayUtils.o((Integer) obj);
            case 5:
                return ArrayUtils.e((Integer) obj);
            case 6:
                return ArrayUtils.v((Integer) obj);
            case 7:
                return ArrayUtils.b((Integer) obj);
            case 8:
                return ArrayUtils.j(obj);
            case 9:
                return ArrayUtils.k((Integer) obj);
            case 10:
                return ArrayUtils.u((Integer) obj);
            case 11:
                return ArrayUtils.t((Integer) obj);
            case 12:
                return (String) ((Map.Entry) obj).getKey();
            case 13:
                return ClassUtils.c((Class) obj);
            case 14:
                return (String) ((Map.Entry) obj).getValue();
            case 15:
                return ((Enum) obj).name();
            case 16:
                return ((Locale) obj).toString();
            case 17:
                // The supplier is called on every apply, so nothing is cached between calls.
                return ((Supplier) obj).get();
            case 18:
                return RuntimeEnvironment.b((String) obj);
            case 19:
                return RuntimeEnvironment.c((String[]) obj);
            case 20:
                // On null input this returns an empty string, whereas case 24's Objects.toString
                // returns the text "null".
                return ObjectUtils.toString(obj);
            case 21:
                return ((ThreadGroup) obj).getName();
            case 22:
                return ((Thread) obj).getName();
            case 23:
                return ((Field) obj).getName();
            case 24:
                return Objects.toString(obj);
            case 25:
                return org.apache.commons.lang3.concurrent.a_2.c((Future) obj);
            case 26:
                // Case 26 returns the pair's value without a cast, while case 27 requires the key
                // to be a String.
                return ((Pair) obj).getValue();
            case 27:
                return (String) ((Pair) obj).getKey();
            case 28:
                // String.valueOf on a Class gives the same text as toString, but returns "null"
                // for null instead of throwing.
                return String.valueOf((Class) obj);
            default:
                return ((Method) obj).toString();
        }
    }
}
