/*
 * Click handler for the settings screen. Index 0 runs the back-press dispatch, and every other
 * index shows a fixed Vietnamese note through showNote.
 */
package app.base;

import android.view.View;

import com.selbevio.smss.ui.activity.SettingActivity;

import app.listener.BaseClickListener;

public final class SettingTipClickListener extends BaseClickListener {

    /**
     * Indexes 1 and 2 show the same note. Index 3 and any other value, including negatives, show a
     * second note.
     */
    public final int index;

    public final SettingActivity activity;

    public SettingTipClickListener(SettingActivity settingActivity, int index) {
        super();
        this.index = index;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;

        switch (this.index) {
            case 0:
                // Goes through the OnBackPressedDispatcher, so any enabled back callbacks run
                // first; with none, the activity's own back handling runs.
                settingActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // This note says the send wait time is not fixed and lists what it depends on.
                settingActivity.showNote("Thời gian chờ gửi tin nhắn KHÔNG CỐ ĐỊNH mà sẽ phụ thuộc vào các yếu tố sau:\n1. Độ dài của tin nhắn (Tin nhắn càng dài, nhiều trang thì thời gian càng lâu).\n2. Thiết bị dùng để gửi tin nhắn (Samsung > Vsmart > Các hãng khác).\n3. Nhà mạng (Viettel > Vinaphone > Mobiphone > Các nhà mạng khác).\n4. Độ ổn định của nhà mạng tùy thời điểm.\n");
                break;
            case 2:
                settingActivity.showNote("Thời gian chờ gửi tin nhắn KHÔNG CỐ ĐỊNH mà sẽ phụ thuộc vào các yếu tố sau:\n1. Độ dài của tin nhắn (Tin nhắn càng dài, nhiều trang thì thời gian càng lâu).\n2. Thiết bị dùng để gửi tin nhắn (Samsung > Vsmart > Các hãng khác).\n3. Nhà mạng (Viettel > Vinaphone > Mobiphone > Các nhà mạng khác).\n4. Độ ổn định của nhà mạng tùy thời điểm.\n");
                break;
            case 3:
                // This note covers the limit on consecutive failed sends and advises against
                // setting it very low.
                settingActivity.showNote("Giới hạn gửi thất bại liên tiếp KHÔNG CỐ ĐỊNH mà sẽ phụ thuộc vào các yếu tố sau:\n1. Tốc độ gửi tin nhắn của thiết bị đang sử dụng.\n2. Độ ổn định của nhà mạng tùy thời điểm.\nLumen Group khuyến cáo KHÔNG cài đặt giới hạn gửi thất bại liên tiếp quá thấp (ví dụ 1, 2, 3 v.v..) để tránh tình trạng gửi tin nhắn bị lỗi.");
                break;
            default:
                settingActivity.showNote("Giới hạn gửi thất bại liên tiếp KHÔNG CỐ ĐỊNH mà sẽ phụ thuộc vào các yếu tố sau:\n1. Tốc độ gửi tin nhắn của thiết bị đang sử dụng.\n2. Độ ổn định của nhà mạng tùy thời điểm.\nLumen Group khuyến cáo KHÔNG cài đặt giới hạn gửi thất bại liên tiếp quá thấp (ví dụ 1, 2, 3 v.v..) để tránh tình trạng gửi tin nhắn bị lỗi.");
                break;
        }
    }
}
