/*
 * Presenter for the bind-card order and its verification. queryBanks stores a bank name and page
 * source, and the type 3 reply passes each brand whose name matches to the view. The
 * eight-argument sendBindCode copies its values into params before sending. A successful type 8
 * reply keeps the returned card, closes this fragment and opens 1617 with those params, the card
 * id and the page source; checkBindCode depends on that stored card.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.presenter.IBindVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IBindVerifyView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.List;

public class BindVerifyPresenterImpl extends BasePresenterImpl implements IBindVerifyPresenter {

    private IBindVerifyView bindVerifyView;
    private BindVerifyHelper helper;
    private Bundle bundle;
    /**
     * Filled by the eight-argument sendBindCode and parceled on a successful order reply, so it
     * reflects the last order sent.
     */
    private ParamsSendBindCode params;
    /**
     * Null until a type 8 reply with code "000" arrives; checkBindCode needs it.
     */
    private ResultBindCard resultCard;
    private String bankName; // 选择的银行
    /**
     * Set only by queryBanks; if no bank query comes before the order reply, 0 is passed as the
     * page source.
     */
    private int pageSource;

    public BindVerifyPresenterImpl(IBindVerifyView bindVerifyView) {
        this.bindVerifyView = bindVerifyView;
        helper = new BindVerifyHelper();
        params = new ParamsSendBindCode();
        bundle = new Bundle();
    }

    @Override
    public void sendBindCode(int bankId, String certName, String certNumber) {
        // The int bank id becomes its decimal string, so 12 becomes "12", and is passed as the
        // first argument of the three-argument helper call.
        helper.sendBindCode(bankId + "", certName, certNumber);
    }

    @Override
    public void checkBindCode(String verifyCode) {
        // A missing code stops the call with a hint toast; with a code but no stored card, the
        // call does nothing.
        if (StringUtils.isNullString(verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
            return;
        }
        if (resultCard != null) {
            helper.checkBindCode(resultCard.getCardId() + "", verifyCode);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {

        if (classEvent.getType() == 8) {            // 绑卡下单响应
            BaseModel model = classEvent.getData();
            // Reply codes other than "000" leave the screen as it is and keep any earlier card.
            if ("000".equals(model.responseCode)) {
                bindVerifyView.finishFragment();
                resultCard = (ResultBindCard) model;
                bundle.putParcelable("send_bind_code_param", params);
                bundle.putInt("BindVerify_BankId_Param", resultCard.getCardId());
                bundle.putInt("page_source_param", pageSource);
                FragmentSwitchUtils.switchFragment(1617, bundle);
            }
        }else if (classEvent.getType() == 3){   // 查询银行列表
            List<Brand> brandList = (List<Brand>) classEvent.getData();
            // Each brand with a matching name is passed to setBank in list order.
            for (Brand brand : brandList) {
                if (brand.getBankName().equals(bankName)) {
                    bindVerifyView.setBank(brand);
                }
            }
        }
    }

    @Override
    public void skipCardTypeFragment(int bankId, int pageSource) {
        // A local bundle keeps this switch free of keys from the shared one.
        Bundle bundle = new Bundle();
        bundle.putString("selectcard_tool_key", "quickPay");
        bundle.putInt("BindVerify_BankId_Param", bankId);
        FragmentSwitchUtils.switchFragment(9009, bundle);
    }

    // 下单
    @Override
    public void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode, String toolCode) {
        // Without a brand id the call ends with a toast, and params keep the values of any earlier
        // order.
        if (StringUtils.isNullString(brandId)){
            ToastUtil.show("请选择银行卡类型");
            return;
        }
        params.setBrandId(brandId);
        params.setCardNum(cardNum);
        params.setCertName(certName);
        params.setCertNumber(certNumber);
        params.setMobile(mobile);
        params.setBankCode(bankCode);
        params.setCategoryCode(categoryCode);
        params.setToolCode(toolCode);
        helper.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode, toolCode);
    }

    // 查询银行列表
    @Override
    public void queryBanks(String bankName, int pageSource) {
        this.bankName = bankName;
        this.pageSource = pageSource;
        helper.queryBanks("quickPay");
    }

    @Override
    public void skipAgreement() {
        // Uses its own bundle, pointing at a bundled asset page, so no order data travels to the
        // agreement screen.
        Bundle bundle = new Bundle();
        bundle.putString("agreement_url_param", "file:///android_asset/rules.html");
        bundle.putString("agreement_title_param", "服务协议");
        FragmentSwitchUtils.switchFragment(1010, bundle);
    }
    @SuppressLint("override")
    class BindVerifyHelper extends HttpCloseApi {
        @Override
        protected void queryBanks(String toolType) {
            super.queryBanks(toolType);
        }

        @Override
        protected void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode, String toolCode) {
            super.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode, toolCode);
        }

        @Override
        protected void checkBindCode(String bankId, String code) {
            super.checkBindCode(bankId, code);
        }

        @Override
        protected void sendBindCode(String cardNum, String cerName, String cerCode) {
            super.sendBindCode(cardNum, cerName, cerCode);
        }
    }
}
