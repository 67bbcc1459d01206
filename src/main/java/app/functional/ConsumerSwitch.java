/*
 * A single Consumer whose action is chosen by an integer kind, with a target object fixed at
 * construction. Each call casts the target and the accepted value to the types that kind expects.
 * It then forwards the value, in most cases by adding or appending it to the target, otherwise by
 * passing both to a helper. A kind outside 0 to 16 reaches the default branch, which treats the
 * target as a predicate and the value as a deque. IteratorCollections uses kind 0 to pour iterator
 * elements into a collection.
 */
package app.functional;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Deque;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.collections4.bag.AbstractMapBag;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.CharSet;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.time.FastDateParser;
import org.apache.commons.text.TextStringBuilder;
import org.apache.commons.text.diff.CommandVisitor;
import org.apache.commons.text.diff.EditCommand;
import org.apache.commons.text.diff.EditScript;

import app.lambdas.FunctionCalls;

public final class ConsumerSwitch implements Consumer {
    /**
     * Must agree with the target's type. A mismatched kind and target are not caught at
     * construction and only fail with ClassCastException when accept runs.
     */
    public final int kind;
    public final Object target;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 adds to any Collection and ignores the result of add, so a set that already
            // holds the value keeps a single copy without any signal.
            case 0:
                ((Collection) this.target).add(obj);
                return;
            case 1:
                ArchUtils.a((Processor) this.target, (String) obj);
                return;
            case 2:
                ((CharSet) this.target).add((String) obj);
                return;
            case 3:
                EnumUtils.a((EnumSet) this.target, (Enum) obj);
                return;
            case 4:
                Functions.i((Functions.FailableConsumer) this.target, obj);
                return;
            case 5:
                MultiBackgroundInitializer.a((ExecutorService) this.target, (BackgroundInitializer) obj);
                return;
            // Cases 6 and 7 cast the value to String first, so a non-string value throws
            // ClassCastException before anything is printed.
            case 6:
                ((PrintStream) this.target).println((String) obj);
                return;
            case 7:
                ((PrintWriter) this.target).println((String) obj);
                return;
            case 8:
                FunctionCalls.call((Function) this.target, obj);
                return;
            case 9:
                Failable.c((FailableConsumer) this.target, obj);
                return;
            // The cast to Method means this branch only accepts reflected methods into the list.
            case 10:
                ((List) this.target).add((Method) obj);
                return;
            case 11:
                ((StrBuilder) this.target).append(obj);
                return;
            case 12:
                FastDateParser.a((StringBuilder) this.target, (String) obj);
                return;
            case 13:
                ((AbstractMapBag) this.target).add(obj);
                return;
            // Case 14 uses the commons-text StrBuilder, and case 11 uses the lang3 class of the
            // same simple name. The fully qualified name keeps the two apart.
            case 14:
                ((org.apache.commons.text.StrBuilder) this.target).append(obj);
                return;
            case 15:
                ((TextStringBuilder) this.target).append(obj);
                return;
            case 16:
                EditScript.a((CommandVisitor) this.target, (EditCommand) obj);
                return;
            default:
                LayerManager.Cleanup.a((Predicate) this.target, (Deque) obj);
                return;
        }
    }

    public ConsumerSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
