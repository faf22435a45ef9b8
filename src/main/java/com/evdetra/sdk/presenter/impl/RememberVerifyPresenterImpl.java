/*
 * Checks the old pay password before it is changed: next rejects empty input with a toast,
 * otherwise stores the input in RememberVerifyFragment's static oldPwd field and sends it through
 * RememberVerifyHelper. onRefresh handles the type-17 result: response code "000" opens screen
 * 1616 with page_source_param 1414, and any other code tells the view to clear its password field.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IRememberVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IRememberVerifyView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * @Description: 记得旧密码
 **/
public class RememberVerifyPresenterImpl extends BasePresenterImpl implements IRememberVerifyPresenter {

    private IRememberVerifyView rememberVerifyView;
    private RememberVerifyHelper helper;

    public RememberVerifyPresenterImpl(IRememberVerifyView rememberVerifyView) {
        this.rememberVerifyView = rememberVerifyView;
        this.helper = new RememberVerifyHelper(this);
    }

    @Override
    public void next(String oldPassWord) {
        if (StringUtils.isNullString(oldPassWord)) {
            ToastUtil.show(R.string.eju_please_old_password);
        } else {
            RememberVerifyFragment.oldPwd = oldPassWord;
            helper.checkPayPassword(oldPassWord);
        }
    }


    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (17 == event.getType()) {
            // equals is called on responseCode, so a type-17 event must carry data whose code is
            // non-null.
            if (event.getData().responseCode.equals("000")) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", 1414);
                FragmentSwitchUtils.switchFragment(1616, bundle);
            } else {
                rememberVerifyView.cleanPassWord();
            }
        }
    }
}
