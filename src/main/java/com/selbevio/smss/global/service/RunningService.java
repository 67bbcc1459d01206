/*
 * Runs a bound service around an SmsSender worker. onCreate builds the worker with this service as
 * its listener, and builds the two PendingIntents that target the SMSSent and SMSDelivered
 * receivers. onBind hands out a ServiceBinder over this instance. The worker's callbacks are
 * passed straight to serviceListener, which the binding side must assign before the worker reports
 * anything. stopRunning or stopSending halts the worker, and onTaskRemoved stops the service when
 * its task is removed.
 */
package com.selbevio.smss.global.service;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import home.SmsSender;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.receiver.SMSDelivered;
import com.selbevio.smss.global.receiver.SMSSent;

import listener.SendListener;

import app.service.ServiceBinder;

/**
 * This bound service owns an SmsSender worker and forwards the worker's callbacks to
 * serviceListener.
 */
public class RunningService extends Service implements SendListener {
    public PendingIntent sentIntent;
    public PendingIntent deliveredIntent;
    public SmsSender worker;
    public SendListener serviceListener;
    /**
     * Set to false here and in onCreate and stopRunning; none of the shown code sets it to true.
     */
    public boolean running = false;

    /**
     * Calls super.onCreate() itself, so onCreate reaches Service.onCreate only through this
     * method.
     */
    public final void initialize() {
        super.onCreate();
        worker = new SmsSender(4, false);
        // Routes the worker's callbacks to the SendListener methods at the end of this class.
        worker.apiEventListener = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onCreate() {
        initialize();
        running = false;
        // Both PendingIntents use request code 0, but they target different receiver classes, so
        // they stay distinct rather than replacing each other.
        sentIntent = PendingIntent.getBroadcast(GlobalInfo.getInstance(), 0, new Intent(GlobalInfo.getInstance(), SMSSent.class), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        deliveredIntent = PendingIntent.getBroadcast(GlobalInfo.getInstance(), 0, new Intent(GlobalInfo.getInstance(), SMSDelivered.class), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    }

    public final void releaseResources() {
        if (worker != null) {
            worker.stop();
        }
        // This is the only route to Service.onDestroy, which is why onDestroy must keep calling
        // releaseResources().
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        // worker.stop() is called here and again in releaseResources(), so it must tolerate
        // repeated calls.
        if (worker != null) {
            worker.stop();
        }
        releaseResources();
    }

    // Stops the service once its task is removed, if it is still running
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        GlobalInfo globalInfo = GlobalInfo.getInstance();
        Context context = globalInfo.getApplicationContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the service is left running.
        if (manager == null) {
            return;
        }

        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RunningService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                // Stops at the first entry whose class name matches this service, since one match
                // is enough.
                stopSelf();
                break;
            }
        }
    }

    public final void stopRunning() {
        running = false;
        // Assumes onCreate has already built the worker; called earlier, this throws a
        // NullPointerException.
        worker.stop();
    }

    /** The name the home screen calls stopRunning() by. */
    public final void stopSending() {
        stopRunning();
    }

    @Override
    public void onResult(Object data) {
        throw null;
    }

    @Override
    public void onFinished() {
        // serviceListener is null until assigned elsewhere, so the worker must not report before
        // it is set. The same holds for the two forwards below.
        serviceListener.onFinished();
    }

    @Override
    public void onCustomerEvent(int total, Customer customer, int notificationId, String title, String content) {
        serviceListener.onCustomerEvent(total, customer, notificationId, title, content);
    }

    @Override
    public void onMessage(String message) {
        serviceListener.onMessage(message);
    }
}
