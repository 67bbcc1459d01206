/*
 * Handles the delivery-report broadcast that RunningService's deliveredIntent targets. It logs
 * every result code. Only RESULT_CANCELED produces an AppEvent (code 2) telling the user to check
 * the SIM or contact the carrier.
 */
package com.selbevio.smss.global.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbevio.smss.global.GlobalInfo;

import event.AppEvent;

import timber.log.Timber;

public class SMSDelivered extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SMSDelivered ResultCode: %d", getResultCode());
        // A delivery report with result code 0 is reported as an error
        switch (getResultCode()) {
            case Activity.RESULT_CANCELED: {
                // Any other result code, including RESULT_OK, posts nothing, so a successful
                // delivery is never reported to the user.
                GlobalInfo.getInstance().postEvent(new AppEvent(2, "Có lỗi xảy ra khi gửi tin nhắn. Vui lòng kiểm tra lại tình trạng SIM hoặc liên hệ nhà mạng để biết thêm chi tiết."));
                break;
            }
        }
    }
}
