/*
 * A no-op that implements both Action and Consumer, so one instance can serve as a completion
 * handler or a value handler; the kind argument is ignored.
 */
package consumers;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The success end of a background job whose result nobody needs: does nothing.
 */
public final class SuccessConsumer implements Action, Consumer {
    public SuccessConsumer(int kind) {
    }

    @Override
    public void run() {
    }

    @Override
    public void accept(Object result) {
    }
}
