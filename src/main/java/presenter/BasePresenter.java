/*
 * Holds a screen reference that is set from outside, plus a CompositeDisposable. Once release()
 * has run, any disposable later added to it is disposed at once, so a released presenter cannot
 * keep new work running.
 */
package presenter;

import app.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen's helper: it knows its screen and holds the work it started, which release() ends when
 * the screen is destroyed.
 */
public class BasePresenter {
    public BaseActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Every screen passes (4, false); the two values select nothing here. */
    public BasePresenter(int kind, boolean flag) {
    }

    public void release() {
        disposables.dispose();
    }
}
