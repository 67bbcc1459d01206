/*
 * Logs each error that a reactive job emits through ErrorLogger. The item must be a Throwable, or
 * the cast throws.
 */
package callbacks;

import io.reactivex.functions.Consumer;

import logging.ErrorLogger;

/**
 * The error end of a background job of the home screen: the error is logged and reported.
 */
public final class ErrorConsumer implements Consumer {
    public ErrorConsumer(int kind) {
    }

    @Override
    public void accept(Object error) {
        ErrorLogger.log((Throwable) error);
    }
}
