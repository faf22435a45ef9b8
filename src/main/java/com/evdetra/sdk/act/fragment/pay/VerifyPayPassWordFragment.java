/*
 * Asks for the pay password for one of two flows chosen by the page source in the opening bundle.
 * updateIntent loads an order for 1003, or a card plus an amount string for 1004. initData builds
 * the title and a prompt with the amount in the R.color.red_do1632 colour.
 * VerifyPayPassWordPayClickListener reads the package-private fields and calls the presenter,
 * which reaches back through getOrder, getCard and cleanPassWord.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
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
import com.evdetra.sdk.presenter.IVerifyPayPassWordPresenter;
import com.evdetra.sdk.presenter.impl.VerifyPayPassWordPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayPassWordView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.TextViewColorUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

//IVerifyPayPassWordView, VerifyPayPassWordPresenterImpl
public class VerifyPayPassWordFragment extends BaseFragment<VerifyPayPassWordPresenterImpl> implements IVerifyPayPassWordView {
    int orderId;
    String amount;
    int cardId;
    private Card card;
    private ResultOrder order;
    /**
     * Package-private because the pay click listener branches on it; -1 when the bundle lacks the
     * key.
     */
    int page_Source;
    PasswordInputView piv_pay_password;
    IVerifyPayPassWordPresenter presenter;

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView tv_pay_content;
    private Button btn_pay_finish;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new VerifyPayPassWordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_password_fragment;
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
        tv_pay_content = (TextView) currentView.findViewById(R.id.tv_pay_content);
        piv_pay_password = (PasswordInputView) currentView.findViewById(R.id.piv_pay_password);
        btn_pay_finish = (Button) currentView.findViewById(R.id.btn_pay_finish);
        //弹出软键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        String content = "";
        // 1003 and 1004 are the only sources that get a title and lead-in; any other value leaves
        // content empty.
        if (page_Source == 1003) {
            head_title.setText(R.string.eju_balance_pay);
            content = getString(R.string.eju_will_pay);
        } else if (page_Source == 1004) {
            head_title.setText(R.string.eju_balance_withdraw);
            content = getString(R.string.eju_will_withdraw);
        }
        String amount_content =  "\u00a5";
        amount_content = amount_content + amount;
        //生成富文本
        SpannableStringBuilder  style= TextViewColorUtil.changeTextColor(content + amount_content + getString(R.string.eju_please_input_pay_password),
                getResources().getColor(R.color.red_do1632), content.length(), content.length() + amount_content.length());
        tv_pay_content.setText(style);
    }


    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new VerifyPayPassWordBackClickListener(this));
        // Passes the button and the password view to ButtonUtils before the click listener is
        // attached.
        ButtonUtils.getInstance().setButtonEnable(btn_pay_finish,piv_pay_password);
        btn_pay_finish.setOnClickListener(new VerifyPayPassWordPayClickListener(this));
    }


    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            page_Source = bundle.getInt("page_source_param", -1);

            // Only the branch matching the page source is read. 1004 fills card and cardId and
            // leaves order null; 1003 fills order, orderId and amount and leaves card null, so
            // getOrder or getCard returns null for the other flow.
            if (page_Source == 1004) {
                card = bundle.getParcelable("select_card_param");
                if (card != null) {
                    cardId = card.getId();
                }
                // Defaults to an empty string when absent, unlike the null amount left when a 1003
                // bundle has no order.
                amount = bundle.getString("verify_password_amount_param","");
            } else if (page_Source == 1003) {
                order = bundle.getParcelable("verify_order_param");
                if (order != null) {
                    orderId = order.getOrderId();
                    amount = "" + order.getOrderAmount();
                }
            }
        }
    }



    @Override
    public ResultOrder getOrder() {
        return order;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void cleanPassWord() {
        piv_pay_password.cleanPassWord();
    }
}
