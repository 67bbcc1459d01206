/*
 * Adapts one of six two-argument operations to BiConsumer; case$ picks the operation at
 * construction and target is its fixed receiver or first argument. accept casts target and both
 * arguments to the types the chosen branch needs. A mismatch therefore raises ClassCastException
 * when accept runs, not when the dispatcher is built.
 */
package app.consumers;

import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.collections4.map.PredicatedMap;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.commons.lang3.time.CalendarUtils;
import org.apache.commons.text.AlphabetConverter;

public final class BiConsumerDispatcher implements BiConsumer {

    // Selects which of the dispatch targets accept() forwards to
    public final int case$;
    public final Object target;

    public BiConsumerDispatcher(Object obj, int i) {
        case$ = i;
        target = obj;
    }

    @Override
    public final void accept(Object a1, Object a2) {
        switch (case$) {
            case 0:
                ((PredicatedMap) target).validate(a1, a2);
                return;
            case 1:
                Functions.j((Functions.FailableBiConsumer) target, a1, a2);
                return;
            case 2:
                Failable.o((FailableBiConsumer) target, a1, a2);
                return;
            case 3:
                // Here target is the mapping function, the first argument is the joiner being
                // filled, and the second is the element.
                LangCollectors.a((Function) target, (StringJoiner) a1, a2);
                return;
            case 4:
                CalendarUtils.a((String[]) target, (String) a1, (Integer) a2);
                return;
            // Any case$ other than 0 to 4 lands here, including negative values, so target must
            // then be a StringBuilder.
            default:
                AlphabetConverter.a((StringBuilder) target, (Integer) a1, (String) a2);
                return;
        }
    }
}
