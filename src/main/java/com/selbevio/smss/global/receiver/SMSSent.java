/*
 * Turns the result code of the sent-SMS broadcast into an AppEvent posted through GlobalInfo.
 * Success uses code 1, a generic failure uses code 3, and radio off, null PDU and no service all
 * share code 4. Any other result code is only logged.
 */
package com.selbevio.smss.global.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.selbevio.smss.global.GlobalInfo;

import event.AppEvent;

import timber.log.Timber;

public class SMSSent extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SMSSent ResultCode: %d", getResultCode());
        switch (getResultCode()) {
            // The message was sent.
            case Activity.RESULT_OK: {
                // The "object" extra is a zero-based SIM index shown one-based. An extra of 1
                // reads "SIM 2", and a missing extra defaults to 0, which reads "SIM 1".
                GlobalInfo.getInstance().postEvent(new AppEvent(1, "Gửi tin nhắn SIM " + (intent.getIntExtra("object", 0) + 1)));
                break;
            }
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE: {
                // Code 3 lists likely causes: many messages queued, no balance or free SMS left,
                // or the SIM or recipient blocking messages.
                GlobalInfo.getInstance().postEvent(new AppEvent(3, "Đã xảy ra lỗi trong quá trình gửi tin nhắn SMS nguyên nhân có thể do:\n" +
                        "* Ứng dụng đang xử lý nhiều tin nhắn SMS chờ gửi\n" +
                        "* Tài khoản gốc, tài khoản khuyến mãi không đủ số dư hoặc đã hết tin nhắn SMS miễn phí\n" +
                        "* Thẻ SIM đã bị nhà mạng bị chặn nhắn tin hoặc người nhận từ đã chối nhận tin nhắn SMS\n" +
                        "Vui lòng thử lại sau ít phút hoặc liên hệ nhà mạng để biết thêm chi tiết."));
                break;
            }
            case SmsManager.RESULT_ERROR_RADIO_OFF: {
                // Reports that the device may be in airplane mode.
                GlobalInfo.getInstance().postEvent(new AppEvent(4, "Không thể gửi tin nhắn SMS nguyên nhân có thể do thiết bị của bạn đang ở chế độ trên máy bay, bạn hãy chắc chắn rằng thiết bị đang ở chế độ sẵn sàng để gửi tin nhắn."));
                break;
            }
            case SmsManager.RESULT_ERROR_NULL_PDU: {
                // The PDU and no-service cases reuse code 4, so a listener cannot tell them apart
                // by code alone.
                GlobalInfo.getInstance().postEvent(new AppEvent(4, "Đã xảy ra lỗi ngăn xếp tin nhắn SMS khi thực hiện thao tác với Protocol Description Unit (PDU), vui lòng kiểm tra số trung tâm nhắn tin và thử lại sau."));
                break;
            }
            case SmsManager.RESULT_ERROR_NO_SERVICE: {
                GlobalInfo.getInstance().postEvent(new AppEvent(4, "Dịch vụ tin nhắn SMS không khả dụng trên thiết bị của bạn, vui lòng kiểm tra lại tình trạng thẻ SIM hoặc liên hệ nhà mạng để biết thêm chi tiết."));
                break;
            }
        }
    }
}
