/*
 * Drives account opening: OpenAccountInfo checks the form and sends it through the
 * OpenAccountHelper built in the constructor, and onRefresh reacts to the events that come back.
 * An event of type 7 starts an account-info request through the same helper, and type 1 moves on
 * with OpenAccountSuccessSkip(1212).
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IOpenAccountPresenter;
import com.evdetra.sdk.presenter.iview.IOpenAccountView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * @Description: 开户
 **/
public class OpenAccountPresenterImpl extends BasePresenterImpl implements IOpenAccountPresenter {
    private IOpenAccountView openAccountView;
    private OpenAccountHelper helper;

    public OpenAccountPresenterImpl(IOpenAccountView openAccountView) {
        this.openAccountView = openAccountView;
        this.helper = new OpenAccountHelper(this);
    }

    @Override
    public void OpenAccountInfo(String realName, String IDCarNumber, String payPassword, String confirmPayPassword) {
        // If the name, ID number or password fails StringUtils.isNullString, the method returns
        // with no toast; the confirm field is checked only by the equality test below.
        if (!StringUtils.isNullString(realName) && !StringUtils.isNullString(IDCarNumber) && !StringUtils.isNullString(payPassword)) {
            // equals is called on payPassword, which is non-null here, so a null
            // confirmPayPassword counts as a mismatch and shows the password hint.
            if (!payPassword.equals(confirmPayPassword)) {
                ToastUtil.show(R.string.eju_password_some_hint);
            } else {
                helper.openAccount(realName, IDCarNumber, payPassword);
            }
        }
    }


    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 7) {
            helper.getAccountInfo();
        } else if (event.getType() == 1) {
            FragmentSwitchUtils.OpenAccountSuccessSkip(1212);
        }
    }
}
