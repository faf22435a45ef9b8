/*
 * Takes the first pay-password entry and, if it is not empty, opens the confirm page, fragment
 * 1515, with the password, the source page and the button action in a Bundle. The confirm step
 * that receives these values is SetPassWordAginPresenterImpl.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.ISetPassWordPresenter;
import com.evdetra.sdk.presenter.iview.ISetPassWordView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;

/** 设置支付密码*/
public class SetPassWordPresenterImpl extends BasePresenterImpl implements
		ISetPassWordPresenter {
	
	private ISetPassWordView passwordView;

	public SetPassWordPresenterImpl(ISetPassWordView passwordView) {
		this.passwordView = passwordView;
	}
	/**跳转至再次确认密码页面
	 * @param frist第一次输入密码
	 * @param page_Source来源页面
	 * @param btnAction当来源页面为首页时,提现\充值
	 */
	@Override
	public void skipSetPassWordAgin(String frist,int page_Source,String btnAction) {
		// Only emptiness is checked here; matching against the second entry happens on the next
		// page.
		if (StringUtils.isNullString(frist)) {
			ToastUtil.show(R.string.eju_set_paypwd_six);
		}else {
			Bundle b = new Bundle();
			b.putString("frist_password_param", frist);
			b.putInt("page_source_param", page_Source);
			b.putString("btn_action", btnAction);
			FragmentSwitchUtils.switchFragment(1515, b);
		}
	}
}
