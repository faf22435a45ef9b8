/*
 * Presenter for entering a card to bind. queryKabin keeps the card number, holder name and ID in a
 * Bundle and asks for card bin data; when the type 25 reply arrives, onRefresh adds the saved page
 * source and opens fragment 3003. queryIdCertification replies as type 29, and a non-empty name
 * from that reply is filled into the view. The Bundle lives as long as the presenter, so later
 * queries overwrite earlier values.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IBindCardPresenter;
import com.evdetra.sdk.presenter.iview.IBindCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class BindCardPresenterImpl extends BasePresenterImpl implements IBindCardPresenter {

    private IBindCardView bindCodeView;
    private BindCodeHelper helper;
    private Bundle bundle;
    private int pageSource;
    public BindCardPresenterImpl(IBindCardView bindCodeView) {
        this.bindCodeView = bindCodeView;
        bundle = new Bundle();
        helper = new BindCodeHelper();
    }

    @Override
    public void queryKabin(String cardNum, String certName, String certId, int pageSource) {
        bundle.putString("bindverify_cardnum_param", cardNum);
        bundle.putString("certName", certName);
        bundle.putString("certNumber", certId);
        // Stored here because the reply arrives later in onRefresh, which writes it into the
        // bundle; before any queryKabin call it is 0.
        this.pageSource = pageSource;
        helper.queryKabin(cardNum);
    }

    @Override
    public void queryBanks() {
        helper.queryBanks("quickPay");
    }

    @Override
    public void queryIdCertification() {
        helper.queryIdCertification();
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        // The switch to 3003 happens whatever the response code is, with the page source. The
        // kabin result is added to the bundle only on "000".
        int type = classEvent.getType();
        if (type == 25) {
            KabinResult kabinResult = (KabinResult) classEvent.getData();
            bundle.putInt("page_source_param", pageSource);
            if (kabinResult.getResponseCode().equals("000")) {
                bundle.putParcelable("kabin", kabinResult);
                FragmentSwitchUtils.switchFragment(3003, bundle);
            } else {
                // The bundle is reused, so without this removal a kabin value left from an earlier
                // successful query would travel with a failed one.
                bundle.remove("kabin");
                FragmentSwitchUtils.switchFragment(3003, bundle);
            }
        } else if (type == 29) {
            ResultQueryId result = (ResultQueryId) classEvent.getData();
            String realName = result.getCertName();
            if (StringUtils.isNotNullStrings(realName)) {
                bindCodeView.setName(realName);
            }
        }
    }
    /**
     * These overrides make the protected HttpCloseApi calls reachable from the enclosing
     * presenter.
     */
    @SuppressLint("Override")
    class BindCodeHelper extends HttpCloseApi {
        @Override
        protected void queryBanks(String toolType) {
            super.queryBanks(toolType);
        }

        @Override
        protected void bindWithdrawCard(String toolCode, String pageSource) {
            super.bindWithdrawCard(toolCode, pageSource);
        }

        @Override
        protected void queryKabin(String cardNum) {
            super.queryKabin(cardNum);
        }

        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }

    }
}
