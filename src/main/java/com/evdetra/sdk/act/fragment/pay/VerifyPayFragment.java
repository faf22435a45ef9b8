/*
 * Shows a password screen for an order and a card passed in a bundle. updateIntent copies the
 * bundle into fields, and initData turns them into the title and a prompt with the amount
 * coloured. When the password view reports its input complete, VerifyPayPasswordEndListener reads
 * the package-private fields and hands service id, order id, amount, card id and password to the
 * presenter. Refresh events go first to the base class and then to the presenter, which can call
 * finshFragment or cleanPassWord through the view interface.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.IVerifyPayPresenter;
import com.evdetra.sdk.presenter.impl.VerifyPayPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.TextViewColorUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

//IVerifyPayView,VerifyPayPresenterImpl
public class VerifyPayFragment extends BaseFragment<VerifyPayPresenterImpl> implements IVerifyPayView {
    /**
     * Set only by updateIntent. It is -1 when the bundle lacks the key and stays 0 if no bundle
     * arrived; only 1000 and 1002 change the title and prompt.
     */
    private int page_Source;
    int cardId;
    int orderId;
    /**
     * Built as "" plus getOrderAmount(), so it holds that value's printed text. It stays null when
     * no order was passed, and the prompt concatenation then prints the word null.
     */
    String amount;
    private Card card;
    private ResultOrder resultOrder;
    String serviceId;
    IVerifyPayPresenter verifyPayPresenter;
    PasswordInputView piv_verify_pay;

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView tv_verify_content;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it is null until this runs.
        verifyPayPresenter = new VerifyPayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return verifyPayPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        tv_verify_content = (TextView) currentView.findViewById(R.id.tv_verify_content);
        piv_verify_pay = (PasswordInputView) currentView.findViewById(R.id.piv_verify_pay);
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new VerifyPayBackClickListener(this));
        piv_verify_pay.setPassWordEnd(new VerifyPayPasswordEndListener(this));
        // Opens the soft keyboard through the activity held in EvdeTraManager.currentActivity.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {

        String content = "";
        // Only 1002 and 1000 pick a title and lead-in; any other page source leaves the title
        // unset and content empty.
        if (page_Source == 1002)
        {
            head_title.setText(R.string.eju_check_identity_title);
            content = getString(R.string.eju_will_recharge);
        } else if (page_Source == 1000)

        {
            head_title.setText(R.string.eju_pay_card_title);
            content = getString(R.string.eju_will_pay);
        }

        String amount_content = "\u00a5";
        amount_content = amount_content + amount;
        //生成富文本
        SpannableStringBuilder style = TextViewColorUtil.changeTextColor(content + amount_content + getString(R.string.eju_please_input_pay_password), EvdeTraManager.getInstance().getBuilder().getStyleColor(), content.length(), content.length() + amount_content.length());
        tv_verify_content.setText(style);
    }


    @Override
    public int getCurrentPageType() {
        return page_Source;
    }

    @Override
    public void finshFragment() {
        customFinish();
    }

    @Override
    public void cleanPassWord() {
        piv_verify_pay.cleanPassWord();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        verifyPayPresenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // A missing key yields -1. The order and card fields below change only when those
            // parcelables are present, so earlier values survive otherwise.
            page_Source = bundle.getInt("page_source_param", -1);
            resultOrder = bundle.getParcelable("verify_order_param");
            card = bundle.getParcelable("select_card_param");
            if (resultOrder != null) {
                amount = "" + resultOrder.getOrderAmount();
                orderId = resultOrder.getOrderId();
            }
            if (card != null) {
                serviceId = card.getToolCode();
                cardId = card.getId();
            }
        }
    }
}
