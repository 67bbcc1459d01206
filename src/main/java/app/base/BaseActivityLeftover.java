/*
 * Library code that R8 had inlined into BaseActivity, cut out of it unchanged when each block
 * collapsed to the public calls it stands for. Not compiled (library internals); no app code
 * reaches it.
 */
package app.base;

final class BaseActivityLeftover { // the original class is BaseActivity
    // cut out of BaseActivity(): AppCompatActivity's constructor (appcompat internals):
        ((o.s_2) w_3.v).e("androidx:appcompat", new h.f_2(this));
        m(new h.g_2(this));

    // cut out of showLoading(): KProgressHUD.create(this).setStyle(...).setWindowColor(android.R.color.transparent).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f) and show() (kprogresshud internals):
            com.kaopiz.kprogresshud.b_2 hud = new com.kaopiz.kprogresshud.b_2();
            // hideLoading reads this activity back from hud.e to decide whether dismissing is
            // still allowed.
            hud.e = this;
            com.kaopiz.kprogresshud.a_2 hudDialog = new com.kaopiz.kprogresshud.a_2(hud, this);
            hud.a = hudDialog;
            hud.b = 0.0f;
            hud.c = getResources().getColor(sb.c_2.kprogresshud_default_color);
            hud.f = 1;
            hud.d = 10.0f;
            hud.a();
            hud.a();
            hud.c = android.R.color.transparent;
            hudDialog.setCancelable(false);
            hudDialog.setOnCancelListener(null);
            hud.f = 2;
            hud.b = 0.5f;
        Dialog currentDialog = currentHud.a;
        if (currentDialog == null || !currentDialog.isShowing()) {
            com.kaopiz.kprogresshud.b_2 shownHud = this.loadingHud;
            Dialog shownDialog = shownHud.a;
            if (shownDialog != null) {
                if (shownDialog.isShowing()) {
                    return;
                }
                shownHud.a.show();
}
