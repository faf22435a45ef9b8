/*
 * Collects a recharge amount and passes it, as raw text, to a RechargePresenterImpl that is
 * created in onCreateBefore and returned from setPresenter. initView binds the header, the
 * keyboard-aware layout, the amount field and the next button. initListener then wires them: back
 * calls customFinish, next forwards the amount, and keyboard state changes move focus.
 * updateIntent records the caller's page_source in a static field, which RechargeResultFragment
 * reads when it leaves the result screen.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.IRechargePresenter;
import com.evdetra.sdk.presenter.impl.RechargePresenterImpl;
import com.evdetra.sdk.presenter.iview.IRechargeView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.view.AmountEditText;
import com.evdetra.sdk.utils.view.keyboard.IOnKeyboardStateChangedListener;
import com.evdetra.sdk.utils.view.keyboard.KeyboardListenLinearLayout;

/**
 * 充值
 **/
public class RechargeFragment extends BaseFragment<RechargePresenterImpl> implements IRechargeView {
    private LinearLayout ll_head;
    TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView head_right_txt;
    private KeyboardListenLinearLayout kll_recharge;
    AmountEditText et_recharge_amount;

    private Button btn_recharge_next;
    private Card bean;
    IRechargePresenter rechargePresenter;

    /**
     * Static, so one value is shared by every instance and outlives this screen. It becomes -1
     * when a bundle lacks the key and keeps its earlier value when updateIntent gets a null
     * bundle.
     */
    public static int page_source;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null until this line runs.
        rechargePresenter=new RechargePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return rechargePresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_fragment;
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
        ll_head= (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title= (TextView)currentView.findViewById(R.id.head_title);
        head_back_relative= (RelativeLayout)currentView.findViewById(R.id.head_back_relative);
        head_right_txt= (TextView)currentView.findViewById(R.id.head_right_txt);

        kll_recharge=(KeyboardListenLinearLayout)currentView.findViewById(R.id.kll_recharge);
        et_recharge_amount= (AmountEditText) currentView.findViewById(R.id.et_recharge_amount);
        btn_recharge_next= (Button)currentView.findViewById(R.id.btn_recharge_next);
    }

    @Override
    public void initData() {
        head_title.setText(getString(R.string.eju_recharge));
    }

    @Override
    public void initListener() {
        super.initListener();

        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        btn_recharge_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes out unparsed, even when it is empty; this fragment does no parsing
                // or checking.
                rechargePresenter.next(et_recharge_amount.getText().toString());
            }
        });

        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        kll_recharge.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {
            @Override public void onKeyboardStateChanged(int state) {
                // -3 / -2 are keyboard state codes reported by KeyboardListenLinearLayout
                if (state==-3){
                    // Focus is moved to another view rather than cleared, so under -3 the amount
                    // field takes input and under -2 the title holds focus instead of the field.
                    FocusUtil.setForceFocus(et_recharge_amount);
                }else if (state==-2){
                    FocusUtil.setForceFocus(head_title);
                }
            }
        });

        // Opens the soft keyboard through the activity held by EvdeTraManager, right after the
        // listeners are in place; RechargeResultFragment closes it the same way.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_recharge_next, et_recharge_amount);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            // A missing key gives -1, which never matches the 1000 that RechargeResultFragment
            // tests for.
            page_source=bundle.getInt("page_source_param",-1);
        }
    }

}
