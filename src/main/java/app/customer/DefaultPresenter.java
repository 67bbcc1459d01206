/*
 * The constructor forwards its int and boolean to BasePresenter unchanged and in the same order.
 */
package app.customer;

import presenter.BasePresenter;

/**
 * Presenter with no behaviour beyond what BasePresenter provides.
 */
public final class DefaultPresenter extends BasePresenter {
    public DefaultPresenter(final int n, final boolean b) {
        super(n, b);
    }
}
