/*
 * Turns the payment SDK's result code into the next screen. Success opens AliPay_PayOKActivity
 * with the commit under "sucess", plus sid, the item list under "order2" and name. Failure and
 * cancellation both open AliPay_PayFailActivity with the commit under "fail", plus sid and name.
 * Any other code starts nothing.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.Intent;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;
import com.prisadex.ClassClockRoom.act.AliPay_PayFailActivity;
import com.prisadex.ClassClockRoom.act.AliPay_PayOKActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;

import java.util.ArrayList;

class PayResultHandler implements IPayResult{
    final MineOrderFragment owner;
    final CartCommit commit;
    final String sid;
    final ArrayList items;
    final String name;

    PayResultHandler(MineOrderFragment owner, CartCommit commit, String sid, ArrayList items, String name) {
        this.owner = owner;
        this.commit = commit;
        this.sid = sid;
        this.items = items;
        this.name = name;
    }

    @Override
    public void payResult(int result, String data_detail, String out_trade_no) {
        // The result is compared with EvdeTraResultCode values in order: success first, then fail,
        // then cancel.
        if (result == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            Intent intent = new Intent(owner.getActivity(), AliPay_PayOKActivity.class);
            intent.putExtra("sucess", commit);
            intent.putExtra("sid", sid);
            // Only the success screen receives the item list, and these extra keys must match what
            // the receiving activity reads.
            intent.putExtra("order2", items);
            intent.putExtra("name", name);
            owner.startActivity(intent);
        } else if (result == EvdeTraResultCode.PAY_FAIL_CODE.getCode()) {
            Intent intent = new Intent(owner.getActivity(), AliPay_PayFailActivity.class);
            intent.putExtra("fail", commit);
            intent.putExtra("sid", sid);
            intent.putExtra("name", name);
            owner.startActivity(intent);
        } else if (result == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            Intent intent = new Intent(owner.getActivity(), AliPay_PayFailActivity.class);
            intent.putExtra("fail", commit);
            intent.putExtra("sid", sid);
            intent.putExtra("name", name);
            owner.startActivity(intent);
        }
    }
}
