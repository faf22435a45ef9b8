/*
 * Runs real-name certification and picks the next screen. onNext stores the page source, name and
 * button action in fields, then sends the request through RealNameAuthHelper; onRefresh handles
 * the type-26 result event and reads those fields, so onNext must run first or they are still 0
 * and null. On success the name and certified flag go into UserCacheUtil, and the next screen
 * depends on whether a pay password is already set and on the page source.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.presenter.IRealNameAuthPresenter;
import com.evdetra.sdk.presenter.iview.IRealNameAuthView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * @Description: 实名认证
 **/
public class RealNameAuthPresenterImpl extends BasePresenterImpl implements IRealNameAuthPresenter {

    private IRealNameAuthView realNameAuthView;
    private RealNameAuthHelper helper;

    /**
     * Screen id given to onNext; it selects the route after certification and is forwarded as
     * page_source_param.
     */
    private int page_source;
    private String certName;
    private String btn_action;

    public RealNameAuthPresenterImpl(IRealNameAuthView realNameAuthView) {
        this.realNameAuthView = realNameAuthView;
        this.helper = new RealNameAuthHelper(this);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 26) {
            // The payload is cast without a check, so a type-26 event must carry a
            // ResultIdCertification.
            ResultIdCertification resultIdCertification = (ResultIdCertification) event.getData();
            if (resultIdCertification.isIdCertification()) {
                ToastUtil.show("实名认证成功");
                UserCacheUtil.setAccont_name(certName);
                UserCacheUtil.setIsIdCertification(true);
                if (UserCacheUtil.isSetPayPassword()) {
                    if (1618 == page_source) {
                        FragmentSwitchUtils.clearTopChangeFragment(1004, null);
                    } else if (1000 == page_source) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", 1000);
                        FragmentSwitchUtils.switchFragment(1004, bundle);
                    } else if (1620 == page_source && btn_action.equals("btn_withdraw")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", 1620);
                        FragmentSwitchUtils.switchFragment(1004, bundle);
                    } else {
                        FragmentSwitchUtils.clearTopChangeFragment(page_source, null);
                    }
                } else {
                    // Without a pay password set, screen 1616 receives the source and button
                    // action unchanged, whatever the source.
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_source_param", page_source);
                    bundle.putString("btn_action", btn_action);
                    FragmentSwitchUtils.switchFragment(1616, bundle);
                }
            } else {
                ToastUtil.show("实名认证失败");
            }

        }
    }

    @Override
    public void onNext(String realName, String idNumber, int page_source, String btn_action) {
        // Stored before the request is sent because onRefresh reads these fields when the result
        // event arrives.
        this.page_source = page_source;
        this.certName = realName;
        this.btn_action = btn_action;
        helper.idCertification(realName, idNumber);
    }

}
