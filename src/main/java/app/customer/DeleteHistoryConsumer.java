/*
 * Serves as both the success and the error callback of the delete call, with mode choosing the
 * branch. Mode 0 ignores the value and calls load to re-read today's rows. Any other mode casts
 * the value to Throwable, so it must only be given errors.
 */
package app.customer;

import app.prefs.AppSettings;
import io.reactivex.functions.Consumer;
import logging.ErrorLogger;

/**
 * The end of the settings screen's "delete today's history": mode 0 gets the deleted row count
 * and lists today's rows again; mode 1 gets the failure, logs it and tells the user.
 */
public final class DeleteHistoryConsumer implements Consumer<Object> {
    public final SettingPresenter presenter;
    public final int mode;

    public DeleteHistoryConsumer(SettingPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 0:
                presenter.load();
                break;
            default:
                ErrorLogger.log((Throwable) value);
                // The message is rebuilt on each failure from the support account stored in
                // AppSettings.
                presenter.activity.showMessage("Có lỗi xảy ra, vui lòng thử lại sau hoặc liên hệ Zalo "
                        + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                break;
        }
    }
}
