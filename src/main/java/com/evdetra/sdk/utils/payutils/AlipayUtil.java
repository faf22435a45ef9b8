/*
 * Runs an Alipay payment off the main thread and reports back on the UI thread. pay starts a new
 * thread that blocks in PayTask.pay, then posts the result string to PayBack.aliPayReturn,
 * followed by PayBack.queryPayment.
 */
package com.evdetra.sdk.utils.payutils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayUtil {

    private static AlipayUtil instance;

    /**
     * Lazy singleton whose creation is not synchronized.
     */
    public static AlipayUtil getInstance() {
        if (instance == null) {
            instance = new AlipayUtil();
        }
        return instance;
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(final String payInfo, final Activity activity,
                    final PayBack payBack) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks until the Alipay flow ends; true asks PayTask to show its loading
                // indicator.
                final String result = alipay.pay(payInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payBack.aliPayReturn(result);
                        // Runs after aliPayReturn, so the status query starts once the result has
                        // been delivered.
                        payBack.queryPayment();
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface PayBack {
        void aliPayReturn(String result);

        void queryPayment();
    }
}
