/*
 * Back callback whose setEnabled override discards its argument.
 */
package app.activity;

import back.OnBackCallbackBase;

public final class NoOpCallback extends OnBackCallbackBase {
    @Override // back.OnBackCallbackBase
    public final void setEnabled(boolean enabled) {
    }
}
