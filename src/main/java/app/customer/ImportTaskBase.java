package app.customer;

import presenter.BasePresenter;

/**
 * Presenter with no behaviour beyond what BasePresenter provides.
 */
public final class ImportTaskBase extends BasePresenter {
    public ImportTaskBase(final int n, final boolean b) {
        super(n, b);
    }
}
