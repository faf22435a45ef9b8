/*
 * Final step of a withdrawal. It shows the card description and amount passed in through
 * updateIntent, and it highlights the success step when the result code is "000". updateIntent
 * must have set cardInfo, amount and code before initData runs, because initData reads all three
 * and calls equals on code. The finish button passes the amount to the presenter, and the back key
 * is not acted on here.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.presenter.IWithdrawResultPresenter;
import com.evdetra.sdk.presenter.impl.WithdrawResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithdrawResultView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;

public class WithdrawResultFragment extends BaseFragment<WithdrawResultPresenterImpl> implements IWithdrawResultView{
    private Button btn_withdraw_finish;
    private TextView tv_withdraw_card_type;
    private TextView tv_withdraw_amountnum;
    private ImageView iv_submited;
    private TextView tv_submited;
    private ImageView iv_dealwith;
    private TextView tv_dealwith;
    private ImageView iv_success;
    private TextView tv_success;
    private LinearLayout ll_head;
    private TextView head_title;
    /**
     * Empty string when the bundle lacks the key. formatNullString is still applied when the value
     * is displayed.
     */
    private String cardInfo;//卡信息
    String amount;//金额
    /**
     * Result code read from the bundle. Only "000" changes what is displayed.
     */
    private String code;
    IWithdrawResultPresenter prensenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this instance, so it is null before onCreateBefore has run.
        prensenter = new WithdrawResultPresenterImpl(this);
    }


    @Override
    public IBasePresenter setPresenter() {
        return prensenter;
    }


    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_result_layout;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        //Fragment层不处理返回事件
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        iv_submited = (ImageView) currentView.findViewById(R.id.iv_submited);//提交申请
        tv_submited = (TextView) currentView.findViewById(R.id.tv_submited);
        iv_dealwith = (ImageView) currentView.findViewById(R.id.iv_dealwith);//提现处理中
        tv_dealwith = (TextView) currentView.findViewById(R.id.tv_dealwith);
        iv_success = (ImageView) currentView.findViewById(R.id.iv_success);//提现到账成功
        tv_success = (TextView) currentView.findViewById(R.id.tv_success);
        tv_withdraw_card_type = (TextView) currentView.findViewById(R.id.tv_withdraw_card_type);
        tv_withdraw_amountnum = (TextView) currentView.findViewById(R.id.tv_withdraw_amountnum);
        btn_withdraw_finish = (Button) currentView.findViewById(R.id.btn_withdraw_finish);
        // Closing the keyboard here undoes the request WithdrawFragment makes in its initListener.
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);

    }

    @Override
    public void initData() {
        tv_withdraw_card_type.setText(StringUtils.formatNullString(cardInfo));
        // The currency string is put in front of the amount as given, so an amount of "100.00"
        // shows as that symbol followed by "100.00".
        tv_withdraw_amountnum.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb) + StringUtils.formatNullString(amount));
        // Any other code, including the empty default, leaves the success step with the icon and
        // color from the layout.
        if (code.equals("000")) {
            iv_success.setImageResource(R.drawable.evdetra_icon_payok_blue);
            tv_success.setTextColor(getResources().getColor(R.color.blue_2998e6));
        }
        // The styled drawable is set only on API levels above 16. Lower levels keep the button's
        // layout background.
        if (Build.VERSION.SDK_INT > 16) {
            btn_withdraw_finish.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_withdraw_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the amount string received in the bundle, not a value read from the
                // screen.
                prensenter.finishWithdraw(amount);
            }
        });
    }


    @Override
    public void updateIntent(Bundle b) {
        super.updateIntent(b);
        if (b != null) {
            cardInfo = b.getString("withdrawresult_cardinfo_param", "");
            // The amount arrives under the verify_password_amount_param key as a string, with ""
            // when the key is absent.
            amount = b.getString("verify_password_amount_param", "");
            code = b.getString("code", "");
        }
    }
}
