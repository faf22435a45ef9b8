/*
 * Second step of card binding: it receives the card number, holder name, ID number, card-bin
 * lookup result and page source through updateIntent. It shows the bank name, adding "储蓄卡" for
 * debit cards, and asks the presenter for the bank list matching that name. The presenter can
 * answer through setBank and setCardTypeContent. Tapping the card-type row opens a bank picker,
 * whose choice returns through updateReturn. The finish button checks the bank choice before
 * sending the bind code with the phone number.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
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
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.presenter.IBindVerifyPresenter;
import com.evdetra.sdk.presenter.impl.BindVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBindVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class BindVerifyFragment extends BaseFragment<BindVerifyPresenterImpl> implements IBindVerifyView {
    //网络层
    IBindVerifyPresenter bindVerifyPresenter;
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView tv_bind_verify_card_type;
    private Button btn_verify_finish;
    //协议文本
    private TextView tv_agreement;
    /**
     * Card-bin result from the previous step; it is the only source of bankName in updateIntent
     * and of the card type read in initData.
     */
    private KabinResult kabinResult;
    /**
     * Resolved bank for this card; null means no supported bank has been matched or picked, which
     * blocks the finish button.
     */
    Brand bank;

    //手机号码
    EdiTextWithDel et_bind_verify_phonenum;
    //银行名称
    String bankName;
    //银行卡号
    String cardNum;
    //持卡人姓名
    String certNam;
    //持卡人证件号码
    String certNumber;
    //来源标志
    int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        bindVerifyPresenter = new BindVerifyPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return bindVerifyPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_verify_fragment;
    }

    //返回头部view
    @Override
    public View getHeadView() {
        return ll_head;
    }


    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        tv_bind_verify_card_type = (TextView) currentView.findViewById(R.id.tv_bind_verify_card_type);
        et_bind_verify_phonenum = (EdiTextWithDel) currentView.findViewById(R.id.et_bind_verify_phonenum);
        tv_agreement = (TextView) currentView.findViewById(R.id.tv_agreement);
        btn_verify_finish = (Button) currentView.findViewById(R.id.btn_verify_finish);
    }

    @Override
    public void initData() {
        head_title.setText(fatherContext.getText(R.string.eju_check_identity_title));
        // bankName is empty when there was no card-bin result or it had no bank name, and then the
        // user is asked to choose a card.
        if (StringUtils.isNullString(bankName)) {
            tv_bind_verify_card_type.setText("请选择银行卡");
        } else {
            // bankName set from updateIntent implies kabinResult is non-null, and only the card
            // type "debit" gets the savings-card suffix.
            if (kabinResult.getCardType().equals("debit")) {
                tv_bind_verify_card_type.setText(bankName + "  " + "储蓄卡");
            } else {
                tv_bind_verify_card_type.setText(bankName + "");
            }
        }
        // Passes bankName even when it is null, together with pageSource, so the presenter can try
        // to match a Brand.
        bindVerifyPresenter.queryBanks(bankName, pageSource);
    }

    @Override
    public void initListener() {
        super.initListener();

        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
        //查看协议按钮
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindVerifyPresenter.skipAgreement();
            }
        });
        /**
         * 选择银行卡类型
         */
        tv_bind_verify_card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 tells the picker that no bank is selected yet; otherwise the current bank id
                // is passed so it can be shown as chosen.
                bindVerifyPresenter.skipCardTypeFragment(bank == null ? -1 : bank.getId(), pageSource);
            }
        });
        /**
         * 完成点击
         */
        btn_verify_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: no bank name gives one toast, a name without a matched
                // Brand gives another, and only then is the code sent.
                if (StringUtils.isNullString(bankName)) {
                    ToastUtil.show("请选择银行卡类型");
                } else {
                    if (bank == null) {
                        ToastUtil.show("不支持该银行卡");
                    } else {
                        //来源为1622或5005时不传持卡人姓名和证件号码
                        if (pageSource == 1622 || pageSource == 5005) {
                            // For source 1622, for example, the holder name and ID number are sent
                            // as empty strings, while the card number, phone and bank codes are
                            // still sent.
                            bindVerifyPresenter.sendBindCode(cardNum, "", bank.getId() + "", "", et_bind_verify_phonenum.getText().toString(),
                                    bank.getBankCode(), bank.getCategoryCode(), bank.getToolCode());
                        } else {
                            bindVerifyPresenter.sendBindCode(cardNum, certNam, bank.getId() + "", certNumber, et_bind_verify_phonenum.getText().toString(), bank.getBankCode(), bank.getCategoryCode(), bank.getToolCode());
                        }
                    }
                }
            }
        });

        // Opens the soft keyboard on the activity held by EvdeTraManager once the listeners are in
        // place.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        //button控制
        ButtonUtils.getInstance().setButtonEnable(btn_verify_finish, et_bind_verify_phonenum);


    }

    /**
     * eventbus 刷新监听
     */
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Refresh events are passed straight to the presenter.
        bindVerifyPresenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle extras) {
        super.updateIntent(extras);
        if (extras != null) {
            //接收上一页传来的绑卡信息
            cardNum = extras.getString("bindverify_cardnum_param");
            // These keys are read without defaults, so missing entries leave the fields null.
            certNam = extras.getString("certName");
            certNumber = extras.getString("certNumber");
            kabinResult = extras.getParcelable("kabin");
            if (kabinResult != null) {
                bankName = kabinResult.getBankName();
            }
            // getInt without a default yields 0 when the key is absent.
            pageSource = extras.getInt("page_source_param");
        }
    }

    @Override
    public void updateReturn(Bundle extras) {
        super.updateReturn(extras);
        //接收从选择银行卡列表返回的结果
        if (extras != null) {
            // The picker's Brand replaces both bank and bankName, so the finish checks and later
            // queries use the picked bank.
            bank = extras.getParcelable("select_banktype_param");
            bankName = bank.getBankName();
            // Updates the label with the picked bank's name only, without the debit suffix added
            // in initData.
            setCardTypeContent();
        }
    }

    @Override
    public void onBackMethod() {
        // Back leaves this step through customFinish without sending anything.
        customFinish();
    }

    @Override
    public void setCardTypeContent() {
        // A null bank leaves the current label unchanged.
        if (bank != null) {
            tv_bind_verify_card_type.setText(StringUtils.formatNullString(bank.getBankName()));
        }
    }

    @Override
    public void setBank(Brand brand) {
        // Only stores the bank; the label changes only when setCardTypeContent runs.
        bank = brand;
    }

    @Override
    public void finishFragment() {
        // Lets the presenter close this step, for example after the bind code has been sent.
        customFinish();
    }
}
