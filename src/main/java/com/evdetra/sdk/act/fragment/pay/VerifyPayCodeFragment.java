/*
 * Screen where the user enters an SMS code, either to confirm a bank card recharge (page source
 * 6006) or to verify a card binding. updateIntent pulls every input from the bundle, initView
 * starts the resend countdown at once, and initData fills the title and tip for the active mode.
 * The two buttons send or check a code through the presenter, which writes back payment data, the
 * bind card id and tip text through the IVerifyPayCodeView setters. The recharge check needs
 * resultQuickPay, and the binding paths need params from the bundle.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.dialog.BindFailDialog;
import com.evdetra.sdk.dialog.BindSuccessDialog;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.impl.VerifyPayCodePresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayCodeView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.TimePieceUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 验证支付验证码页面
 */
public class VerifyPayCodeFragment extends BaseFragment<VerifyPayCodePresenterImpl> implements IVerifyPayCodeView
{
    VerifyPayCodePresenterImpl verifyPayCodePresenter;
    private LinearLayout       ll_head;
    private TextView           tv_verify_code_tip;
    private RelativeLayout     head_back_relative;
    private TextView           head_title;
    private Button             btn_verify_finish;
    EditText                   et_get_verify_code;
    private Button             btn_get_verify_code;
    /**
     * Its payment id is sent with the recharge code check, and its mobile fills the tip.
     */
    ResultQuickPay             resultQuickPay;
    /**
     * Read in initData and in the send handler in every mode but recharge, so it must be present
     * then.
     */
    ParamsSendBindCode         params;
    String                     amount;
    public static int          page_Source;      // 充值来源(6006充值)
    String                     serviceId;                                  // 充值接口传参
    String                     payPassword;
    int                        orderId;           // 充值接口传参
    int                        cardId;                                     // 充值接口传参
    /**
     * Id sent to checkBindCode: from the bundle (0 when absent) or later from setBindCardId.
     */
    int                        bindcardId;

    @Override
    public void onCreateBefore()
    {
        super.onCreateBefore();
        verifyPayCodePresenter = new VerifyPayCodePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter()
    {
        return verifyPayCodePresenter;
    }

    @Override
    public int setContentViewId()
    {
        return R.layout.evdetra_verify_pay_code_fragment;
    }

    @Override
    public View getHeadView()
    {
        return ll_head;
    }

    @Override
    public void onBackMethod()
    {
        customFinish();

    }

    @Override
    public void initView()
    {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        tv_verify_code_tip = (TextView) currentView.findViewById(R.id.tv_verify_code_tip);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        btn_verify_finish = (Button) currentView.findViewById(R.id.btn_verify_finish);

        btn_get_verify_code = (Button) currentView.findViewById(R.id.btn_get_verify_code);
        et_get_verify_code = (EditText) currentView.findViewById(R.id.et_get_verify_code);
        // The countdown starts on entry, without a click; setTimePiece restarts it.
        new TimePieceUtil(fatherContext, btn_get_verify_code).startTime();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent)
    {
        super.onRefreshEvent(classEvent);
        verifyPayCodePresenter.onRefresh(classEvent);
    }

    @Override
    public void initData()
    {

        // The recharge tip is shown only when quick pay data was passed.
        if (resultQuickPay != null)
        {
            tv_verify_code_tip.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_verify_phonemun_txt) + StringUtils.formatPhoneNumber(resultQuickPay.getMobile()));
        }
        // 6006 keeps the default button text; other modes set the title, tip and button text for
        // identity checking.
        if (6006 == page_Source)
        {
            head_title.setText("银行卡支付");
        }
        else
        {
            head_title.setText("身份验证");
            // Binding mode replaces the tip set above with one built from the mobile in params.
            tv_verify_code_tip.setText(getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt) + StringUtils.formatPhoneNumber(params.getMobile()) + "," + getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt_2));
            btn_verify_finish.setText("确认");
        }

    }

    @Override
    public void initListener()
    {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackMethod();
            }
        });

        btn_get_verify_code.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The send call depends only on page_Source. Recharge sends the order details;
                // 1622 and 5005 send brand, card and mobile only; any other value sends the full
                // card and identity fields.
                if (6006 == page_Source)
                {
                    verifyPayCodePresenter.sendRechargeCode(serviceId, orderId, amount, cardId, payPassword);
                }
                else if (page_Source == 1622 || page_Source == 5005)
                {
                    verifyPayCodePresenter.sendBindCode(params.getBrandId(), params.getCardNum(), params.getMobile());
                }
                else
                {
                    verifyPayCodePresenter.sendBindCode(params.getCardNum(), params.getCertName(), params.getBrandId(), params.getCertNumber(), params.getMobile(), params.getBankCode(), params.getCategoryCode(), params.getToolCode());
                }
            }
        });

        btn_verify_finish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (6006 == page_Source)
                {

                    // The code is trimmed here but not in the binding check below.
                    verifyPayCodePresenter.checkRechargeCode(resultQuickPay.getPaymentId() + "", et_get_verify_code.getText().toString().trim());

                }
                else
                {
                    verifyPayCodePresenter.checkBindCode(bindcardId + "", et_get_verify_code.getText().toString());
                }
            }
        });
        // The keyboard opens for code entry once the listeners are set.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_verify_finish, et_get_verify_code);
    }

    @Override
    public void updateIntent(Bundle bundle)
    {
        super.updateIntent(bundle);
        if (bundle != null)
        {
            // Every key is read whatever the mode. Absent int keys give -1, except
            // BindVerify_BankId_Param, which gives 0.
            resultQuickPay = bundle.getParcelable("resultQuickPay");
            page_Source = bundle.getInt("page_source_param", -1);
            amount = bundle.getString("payAmount");
            cardId = bundle.getInt("cardId", -1);
            orderId = bundle.getInt("orderId", -1);
            serviceId = bundle.getString("service");
            page_Source = bundle.getInt("page_source_param", -1);
            payPassword = bundle.getString("payPassword");
            params = bundle.getParcelable("send_bind_code_param");
            bindcardId = bundle.getInt("BindVerify_BankId_Param");
        }
    }

    @Override
    public void showFailDialog(BaseModel baseModel)
    {
        BindFailDialog.getInstance().setBindCard(baseModel).showDialog();
    }

    @Override
    public void showSuccessDialog()
    {
        BindSuccessDialog.getInstance().setPageSource(2002).showDialog();
    }

    @Override
    public int getCurrentPageType()
    {
        // Exposes the mode value through the view interface.
        return page_Source;
    }

    @Override
    public void verifyPayCodeTip(String e)
    {
        tv_verify_code_tip.setText(e);
    }

    @Override
    public void setResultQuickPay(ResultQuickPay result)
    {
        // Stores the quick pay result used later by the recharge check.
        this.resultQuickPay = result;
    }

    @Override
    public void setBindCardId(int bindCardId)
    {
        // Replaces the bundle's bind card id used by the binding check.
        this.bindcardId = bindCardId;
    }

    @Override
    public void setTimePiece()
    {
        new TimePieceUtil(fatherContext, btn_get_verify_code).startTime();
    }
}
