/*
 * Withdrawal entry screen. It binds its views, asks the presenter for the user's cards and account
 * info, and forwards clicks (card picker, withdraw all, next, add card, back) to that presenter.
 * The presenter answers through the IWithdrawView callbacks, which switch between the card panel
 * and the no-card panel, fill in the balance and the amount, and show the chosen card. Results
 * returned from the card picker or the add-card screen arrive in updateReturn and refresh the
 * card. updateIntent records the caller's page source in a static field.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.IWithdrawPresenter;
import com.evdetra.sdk.presenter.impl.WithdrawPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithdrawView;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.AmountEditText;

public class WithdrawFragment extends BaseFragment<WithdrawPresenterImpl> implements IWithdrawView {
    private RelativeLayout head_back_relative;
    private RelativeLayout rl_whithdraw_card;
    private Button btn_withdraw_next;
    private RelativeLayout rl_whithdraw_no_card;
    /**
     * Static, so the value written by updateIntent is shared by every instance of this fragment
     * and outlives it. It is -1 when the incoming bundle lacks the key.
     */
    public static int _pageSource;
    private ImageView iv_whithdraw_blank;
    private TextView tv_whithdraw_blank_name;
    private TextView tv_whithdraw_blank_card;
    private TextView tv_account_balance;
    private TextView tv_whithdraw_all;
    private TextView tv_withdraw_finish_time;
    private LinearLayout ll_head;
    private TextView head_title;
    AmountEditText et_withdraw_amount;
    IWithdrawPresenter withdrawPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this same instance, so it returns null if it is called before this
        // line has run.
        withdrawPresenter = new WithdrawPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached again on every resume, replacing the earlier ones on the same
        // views, and the keyboard is requested again each time.
        initListener();
        // Runs after the listeners are set and passes the next button together with the amount
        // field and the card-tail label.
        ButtonUtils.getInstance().setButtonEnable(btn_withdraw_next, et_withdraw_amount, tv_whithdraw_blank_card);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public IBasePresenter setPresenter() {
        return withdrawPresenter;
    }


    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_fragment;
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
        rl_whithdraw_card = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_card);
        rl_whithdraw_no_card = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_no_card);
        iv_whithdraw_blank = (ImageView) currentView.findViewById(R.id.iv_whithdraw_blank);
        tv_whithdraw_blank_name = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_name);
        tv_whithdraw_blank_card = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_card);
        et_withdraw_amount = (AmountEditText) currentView.findViewById(R.id.et_withdraw_amount);
        tv_account_balance = (TextView) currentView.findViewById(R.id.tv_account_balance);
        tv_whithdraw_all = (TextView) currentView.findViewById(R.id.tv_whithdraw_all);
        tv_withdraw_finish_time = (TextView) currentView.findViewById(R.id.tv_withdraw_finish_time);
        btn_withdraw_next = (Button) currentView.findViewById(R.id.btn_withdraw_next);
    }

    @Override
    public void initData() {
        head_title.setText(R.string.eju_withdraw);
        // Card lookup also runs again from updateReturn after a card is added (page source 2002),
        // so the card panel is not filled only here.
        withdrawPresenter.queryCards();
        withdrawPresenter.getAccountInfo();

    }

    @Override
    public void initListener() {
        super.initListener();
        rl_whithdraw_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                withdrawPresenter.skipSelectCardFragment();
            }
        });

        tv_whithdraw_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                withdrawPresenter.whithdrawAll();
            }
        });
        head_back_relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
        btn_withdraw_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The field's raw text is passed as a string, with no parsing or checks in this
                // fragment.
                withdrawPresenter.next(et_withdraw_amount.getText().toString());
            }
        });
        rl_whithdraw_no_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                withdrawPresenter.addBankCard();
            }
        });
        // Because this sits in initListener, the keyboard is opened on every resume.
        // WithdrawResultFragment closes it again in its initView.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        withdrawPresenter.onRefresh(event);
    }

    @Override
    public void notificationBankChange(String bankLogo, String cardNo, String bankName) {
        // Showing the card panel and hiding the no-card panel keeps exactly one of the two
        // visible, and notificationNoCard does the reverse.
        rl_whithdraw_card.setVisibility(View.VISIBLE);
        rl_whithdraw_no_card.setVisibility(View.GONE);
        FocusUtil.setForceFocus(et_withdraw_amount);
        AssetsUtil.setBankImageView(fatherContext, iv_whithdraw_blank, bankLogo);

        // Only the last four characters follow the tail-number label, so "6222020012345678"
        // becomes the label plus "5678". A number of four characters or fewer leaves the label's
        // previous text unchanged.
        if (cardNo.length() > 4) {
            tv_whithdraw_blank_card.setText(getString(R.string.eju_card_tail_number) + cardNo.substring(cardNo.length() - 4, cardNo.length()));
        }
        tv_whithdraw_blank_name.setText(bankName);
    }


    @Override
    public void notificationNoCard() {
        rl_whithdraw_card.setVisibility(View.GONE);
        rl_whithdraw_no_card.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBalanceValue(String Value) {
        // Value is inserted as given between the currency string and the trailing comma string, so
        // the caller must already have formatted the number.
        tv_account_balance.setText(getString(R.string.eju_can_use_balance) + getString(R.string.eju_rmb) + Value + getString(R.string.eju_comma_spacing));
    }

    @Override
    public void setWithdrawAmount(String str) {
        // Replaces whatever the user has typed in the amount field.
        et_withdraw_amount.setText(str);
    }

    @Override
    public void updateReturn(Bundle bundle) {
        super.updateReturn(bundle);
        if (bundle != null) {
            // A missing key yields -1, which matches neither branch, so that return is ignored.
            int pageSource = bundle.getInt("page_source_param", -1);
            // 5005: returned from card selection, 2002: returned from adding a bank card
            if (pageSource == 5005) {
                Card selectedCard = bundle.getParcelable("select_card_param");
                // The card chosen on the picker comes back under select_card_param and goes
                // straight to the presenter to be shown.
                withdrawPresenter.refreshCardInfo(selectedCard);
            } else if (pageSource == 2002) {
                withdrawPresenter.queryCards();
            }
        }
    }

    @Override
    public void updateIntent(Bundle b) {
        super.updateIntent(b);
        if (b != null) {
            // Written to the static field, so the most recent intent wins across all instances.
            _pageSource = b.getInt("page_source_param", -1);
        }
    }
}
