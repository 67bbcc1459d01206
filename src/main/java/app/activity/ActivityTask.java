/*
 * Runnable bound to a host activity: kind 0 refreshes the options menu, and every other kind runs
 * BaseComponent.initViewTree on the host.
 */
package app.activity;

import host.HostActivity;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final HostActivity host;

    public ActivityTask(HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.host = hostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.invalidateOptionsMenu();
                return;
            default:
                BaseComponent.initViewTree(this.host);
                return;
        }
    }
}
