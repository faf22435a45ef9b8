/*
 * Handles the confirm-password step for three flows: changing the pay password with the old one,
 * resetting it after it was forgotten, and creating it for the first time. Each entry point first
 * checks that both inputs are non-empty and equal, then sends its request through the nested
 * helper. The answers arrive in onRefresh, with event 18 for the change or reset result and event
 * 28 for creation. createPayPassword stores page_Source and btn_action so that the event-28
 * handler can choose where to go after the request returns.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.presenter.ISetPassWordAginPresenter;
import com.evdetra.sdk.presenter.iview.ISetPassWordAginView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.google.gson.Gson;

public class SetPassWordAginPresenterImpl extends BasePresenterImpl implements
		ISetPassWordAginPresenter {

	private ISetPassWordAginView aginView;
	private SetPassWordAginHelper helper;
	/**
	 * One Bundle is reused for every navigation after creation, so keys put in it earlier remain.
	 */
	private Bundle bundle;
	private String btn_action;
	
	/**
	 * Stays 0 until createPayPassword sets it.
	 */
	private int page_Source;

	public SetPassWordAginPresenterImpl(ISetPassWordAginView aginView) {
		this.aginView = aginView;
		helper = new SetPassWordAginHelper();
		bundle = new Bundle();
	}
	/**记住原密码页面设置密码
	 */
	@Override
	public void setPassWordByRemember(String newPwd, String comPwd) {
		// The old password is read from a static field of RememberVerifyFragment. When validation
		// fails, the user sees verifyString's toast and then a second error toast.
		if (verifyString(newPwd, comPwd)) {//前段验证密码合法性
//			修改支付密码
			helper.changePayPassword(RememberVerifyFragment.oldPwd,newPwd);
		}else {
			ToastUtil.show(EvdeTraManager.currentActivity.getString(R.string.eju_pwd_error_01));
		}

	}
	/**忘记原密码页面设置密码
	 */
	@Override
	public void setPassWordByForget(String newPwd, String comPwd) {
		// The identity was checked on the forget page; the reply comes back as event 18.
		if (verifyString(newPwd, comPwd)) {//前段验证密码合法性
			// Invalid input here shows only verifyString's toast, with no second message.
			helper.resetPayPassword(newPwd);
		}
		
	}
	/***设置支付密码页面
	 * @param pwd 密码
	 * @param comPwd 确认密码
	 * @param page_Source 跳转来源
	*/
	@Override
	public void createPayPassword(String pwd, String comPwd, int page_Source,String btn_action) {
		this.page_Source = page_Source;
		this.btn_action = btn_action;
		if (verifyString(pwd, comPwd)) {
//			设置支付密码
			helper.createPayPassword(pwd);
		}else {
			ToastUtil.show(EvdeTraManager.currentActivity.getString(R.string.eju_pwd_error_01));
		}
	}

	/**
	 * Each override only calls up to HttpCloseApi so that the presenter can reach the protected
	 * request methods.
	 */
	class SetPassWordAginHelper extends HttpCloseApi{
		
		@Override
		protected void changePayPassword(String oldpwd, String newpwd) {
			super.changePayPassword(oldpwd, newpwd);
		}
		
		@Override
		public void createPayPassword(String frist) {
			super.createPayPassword(frist);
		}

		@Override
		protected void resetPayPassword(String newPayPassword) {
			super.resetPayPassword(newPayPassword);
		}
	}

	/** 刷新数据的地方*/
	@Override
	public void onRefresh(ClassEvent<BaseModel> classEvent) {
		if (classEvent.getType() == 18) {
			BaseModel changeResult = (BaseModel) classEvent.getData();
			// On code 000 the result is reported with its message and the model as JSON, then the
			// activity is closed.
			if ("000".equals(changeResult.responseCode)) {//重置密码成功
//				回调改密结果
				EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.ChangePassWord_SUCCESS_CODE.getCode(), changeResult.responseMsg, new Gson().toJson(changeResult));
				ToastUtil.show("重置密码成功");
				//关闭页面
				EvdeTraManager.currentActivity.finish();
			}else {//重置密码失败
				//回调改密结果
				EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.ChangePassWord_FAIL_CODE.getCode(), changeResult.responseMsg, new Gson().toJson(changeResult));
				// On any other code, the failure is reported and the back stack is cleared to
				// fragment 1005.
				FragmentSwitchUtils.clearTopChangeFragment(1005, null);
			}
		}else if (classEvent.getType() == 28) {
			BaseModel baseModel = (BaseModel) classEvent.getData();
			if ("000".equals(baseModel.responseCode)) {
				ToastUtil.show("密码设置成功");
				//把是否已设置密码更改为ture
				UserCacheUtil.setIsSetPayPassword(true);//重置本地密码状态


				// From source 1000, a pending withdraw action opens fragment 1004 with source
				// 1000; otherwise the activity closes.
				if (page_Source == 1000) {
					if (UserCacheUtil.isWithdrawAction()) {
						bundle.putInt("page_source_param",1000);
						FragmentSwitchUtils.clearTopChangeFragment(1004, bundle);
					}else {
						EvdeTraManager.currentActivity.finish();
					}
				}else {
					//跳到响应Fragment通过btnaction判断提现、充值
					if (StringUtils.isNotNullStrings(btn_action)) {
						// Other sources that have a button action open withdraw (1004) or recharge
						// (1002) with source 1620; any other action string navigates nowhere.
						bundle.putInt("page_source_param", 1620);
						if (btn_action.equals("btn_withdraw")) {
							FragmentSwitchUtils.switchFragment(1004, bundle);
						}else if (btn_action.equals("btn_recharge")) {
							FragmentSwitchUtils.switchFragment(1002, bundle);
						}
					}else {
						// With no button action, the stack is cleared back to the fragment whose
						// number equals page_Source.
						FragmentSwitchUtils.clearTopChangeFragment(page_Source, null);
					}
				}
			}
			
		}
	}
	
//	输入合法性
		private boolean verifyString(String frist,String comfirm) {
			// Checks run in order: empty first entry, empty confirmation, then mismatch. Only the
			// first failing check shows its toast.
			boolean isLegal = false;
			if (StringUtils.isNullString(frist)) {
				ToastUtil.show(R.string.eju_set_paypwd_six);
			}else if (StringUtils.isNullString(comfirm)) {
				ToastUtil.show(R.string.eju_set_paypwd_six_agin);
			}else if (!comfirm.equals(frist)) {
				ToastUtil.show(R.string.eju_password_some_hint);
			}else {
				isLegal  = true;
			}
			return isLegal;
		}
	
}
