/*
 * Runs the shared payment-result flow: after the pay step reports back, it asks the server for the
 * order's merged result and turns the answer into an SDK result, a success screen or an error
 * screen. payFinishFlow sends the first query through PayControlHelper. queryFinishFlow takes the
 * parsed answer and, on a pending answer, schedules a repeat through the Handler until mergeCount
 * runs out. Page source and order id come from SelectPayFragment's static fields, so they must be
 * set before either flow runs. A single instance from getInstance holds mergeCount for every
 * order.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;

public class PayControl
{
    private static PayControl    instance;
    /**
     * 上来先查询一次,加一次,一共查询6次
     */
    int                          mergeCount = 5;

    /**
     * Made with the default constructor, so messages run on the looper of the thread that first
     * builds the singleton. Each message re-sends the merge query for the current order and spends
     * one retry.
     */
    private Handler              handler    = new Handler()
                                            {
                                                @Override
                                                public void handleMessage(Message msg)
                                                {
                                                    super.handleMessage(msg);

                                                    helper.queryMerge(""
                                                            + SelectPayFragment.orderId);

                                                    mergeCount--;
                                                }
                                            };

    private PayControl()
    {
    }

    public static PayControl getInstance()
    {
        PayControl in;
        synchronized (PayControl.class)
        {
            if (null == instance)
            {
                instance = new PayControl();
            }
            in = instance;
        }
        return in;
    }

    /**
     * @param code
     * @param subcode
     * @param submsg
     */
    public void payFinishFlow(String code, int subcode, String submsg)
    {
        // The reset comes before the first query so a previous order's leftover count is not
        // reused.
        if ("000".equals(code))
        {
            mergeCount = 5;
            helper.queryMerge("" + SelectPayFragment.orderId);
        }
        else
        {
            // Other failing subcodes end here with no navigation. Only these two show the error
            // page, carrying submsg.
            if ((subcode == 1002) || (subcode == 1000))
            {
                skipErrorPage(SelectPayFragment.page_source, submsg);
            }
        }
    }

    /**
     * 跳到错误页面
     *
     * @param page_source
     */
    public void skipErrorPage(int page_source, String pay_error_param)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", page_source);
        bundle.putString("pay_error_param", pay_error_param);
        FragmentSwitchUtils.switchFragment(1111, bundle);
    }

    /**
     * 查询付款结果
     *
     * @param detailBeans
     */
    public void queryFinishFlow(RealResultPayOrder detailBeans, String pay_error_param)
    {

        if (detailBeans != null)
        {
            // The progress dialog closes first, then page_source picks the outcome. 1000 reports
            // pay success with the merged JSON and closes the host activity; 1002 opens fragment
            // 4004 with the credited amount.
            if ("000".equals(detailBeans.responseCode))
            {
                DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
                if (SelectPayFragment.page_source == 1000)
                {

                    //付款
                    EvdeTraManagerControl.getInstance().setPayResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(), detailBeans.responseMsg, DataManager.getInstance().getQueryMergeJson());
                    KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
                    EvdeTraManager.currentActivity.finish();
                }
                else if (SelectPayFragment.page_source == 1002)
                {
                    //充值成功
                    Bundle bundle = new Bundle();
                    bundle.putString("recharge_amount_param", detailBeans.getSuccAmount().toString());
                    FragmentSwitchUtils.switchFragment(4004, bundle);

                }
            }
            else if (detailBeans != null && "111".equals(detailBeans.responseCode) && mergeCount > 0)
            {
                // The decrement happens when the message runs, so with mergeCount at 1 exactly one
                // more query is sent, one second later.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            else
            {
                // Any other code, or 111 with no retries left, counts as failure, and so does a
                // null answer below: report to the caller, then show the error page.
                DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
                queryFailFlow(SelectPayFragment.page_source, detailBeans.responseMsg);
                skipErrorPage(SelectPayFragment.page_source, "query_pay_param");
            }

        }
        else
        {
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
            queryFailFlow(SelectPayFragment.page_source, null);
            skipErrorPage(SelectPayFragment.page_source, "query_pay_param");

        }
    }

    public void queryFailFlow(int page_source, String msg)
    {
        // Pay and recharge failures use different result setters; any other page source reports
        // nothing.
        if (page_source == 1000)
        {
            int resultCode = EvdeTraResultCode.PAY_FAIL_CODE.getCode();
            EvdeTraManagerControl.getInstance().setPayResult(resultCode, msg, DataManager.getInstance().getQueryMergeJson());

        }
        else if (page_source == 1002)
        {
            int resultCode = EvdeTraResultCode.RECHARGE_FAIL_CODE.getCode();
            EvdeTraManagerControl.getInstance().setEjuResult(resultCode, msg, DataManager.getInstance().getQueryMergeJson());

        }

    }

    public void queryFinishFlow(RealResultPayOrder detailBeans)
    {
        this.queryFinishFlow(detailBeans, null);
    }

    /**
     * Initialised after handler in field order, but handler only reaches it when a message runs,
     * after construction has finished.
     */
    PayControlHelper helper = new PayControlHelper(this);

    public void setMergeCount(int mergeCount)
    {
        this.mergeCount = mergeCount;
    }
}
