/*
 * Handles the SMS-code steps for quick pay and card binding: the methods check their inputs and
 * send requests through the nested helper, and onRefresh maps the returned events onto the view.
 * Event 20 answers quickPay, and with code 111 it shows the formatted phone number and starts the
 * countdown. Event 16 answers the code check and hands the result to PayControl, and event 15
 * passes on an order query result. Events 8 and 9 answer the card-binding requests. resultQuickPay
 * is kept from event 20 and also given to the view for the later code check.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.IVerifyPayCodePresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayCodeView;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayCodePresenterImpl extends BasePresenterImpl implements IVerifyPayCodePresenter{
	
	private IVerifyPayCodeView verifyPayCodeView;
	private VerifyPayCodeHelper helper;
	private ResultQuickPay resultQuickPay;
	
	public VerifyPayCodePresenterImpl(IVerifyPayCodeView verifyPayCodeView) {
		this.verifyPayCodeView = verifyPayCodeView;
		helper = new VerifyPayCodeHelper();
	}
	/**绑卡*/
	//	@cardId 绑卡Id
		//@cardType卡类型
		//@mobile 手机号
		//@payType 银行类型
		//@payPassword 支付密码
	@Override
	public void sendRechargeCode(String cardId,int cardType,String mobile,int payType,String payPassword) {
		// Returns without a message only when all three identifiers are missing (null id, type -1,
		// pay type -1); any one of them being set is enough to continue.
		if((cardId==null)&&(cardType==-1)&&(payType==-1)){return;}
		// An empty mobile number also returns without a toast, while an empty password shows one.
		if(StringUtils.isNullString(mobile)){return;}
		if(StringUtils.isNullString(payPassword)){ToastUtil.show(R.string.eju_please_input_pay_password_text);return;}
		helper.quickPay(cardId, cardType, mobile, payType, payPassword);
	}
	/**绑卡验证码验证*/
	@Override
	public void checkRechargeCode(String cardId,String code) {
		// An empty code shows a toast; cardId is not checked.
		if(StringUtils.isNullString(code)){ToastUtil.show(R.string.eju_bind_verify_code_hint);return;}
		helper.checkQulcklyCode(cardId, code);
	}
	/**非忘记密码确认验证码*/
	@Override
	public void checkBindCode(String bindId,String code) {
		// Passes the bind id and code straight through without any checks.
		helper.checkBindCode(bindId, code);
	}
	/**非忘记密码获取验证码*/
	@Override
	public void sendBindCode(String cardNo, String holderName, String idNumber,
			String mobile, String bankCode, String bankName, String validity,
			String securityCode) {
		helper.sendBindCode(cardNo, holderName, idNumber, mobile, bankCode, bankName, validity, securityCode);
	}
	@Override
	public void sendBindCode(String bindId, String mobile, String bankCode) {
		helper.sendBindCode(bindId, mobile, bankCode);
	}
	@Override
	public void onRefresh(ClassEvent<BaseModel> classEvent) {
		if(classEvent.getType()==20){//绑卡返回的数据
			resultQuickPay=(ResultQuickPay) classEvent.getData();
			// Only code 111 is handled; any other code leaves the view unchanged.
			if(resultQuickPay.responseCode.equals("111")){//111为短信验证
				//短信验证--------设置手机号
				verifyPayCodeView.verifyPayCodeTip(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_verify_phonemun_txt)+StringUtils.formatPhoneNumber(resultQuickPay.getMobile()));//强制显示手机号
				verifyPayCodeView.setResultQuickPay(resultQuickPay);//返回用于点击时验证
				verifyPayCodeView.setTimePiece();//开始计时
			}
		}else if(classEvent.getType()==16){//验证快捷支付返回
			BaseModel result=(BaseModel) classEvent.getData();
			if(result!=null){
				// Passes the response code, the view's current page type and the fixed tool code
				// quickPay.
				PayControl.getInstance().payFinishFlow(result.responseCode, verifyPayCodeView.getCurrentPageType(), "quickPay");
			}
		}else if(classEvent.getType()==15){
			RealResultPayOrder real=(RealResultPayOrder) classEvent.getData();
			// Uses the one-argument form, with no tool code, unlike the pay-method presenter.
			PayControl.getInstance().queryFinishFlow(real);
		}else if(classEvent.getType()==9){//校验绑卡验证码
			BaseModel baseModel=(BaseModel) classEvent.getData();
			// Code 000 shows the success dialog, channel121 shows a wrong-code toast, and any
			// other code shows the fail dialog with the model.
			if ("000".equals(baseModel.responseCode)) {
				verifyPayCodeView.showSuccessDialog();
			}else if(baseModel.responseCode.equals("channel121")){
				ToastUtil.show("验证码错误");
			}else{
				verifyPayCodeView.showFailDialog(baseModel);
			}
		}else if (classEvent.getType() == 8) {
			//绑卡请求发送数据返回结果
			ResultBindCard bindCard = (ResultBindCard)classEvent.getData();
			if ("000".equals(bindCard.responseCode)) {
				//把cardId传到View层
				verifyPayCodeView.setBindCardId(bindCard.getCardId());
				verifyPayCodeView.setTimePiece();
			}
		}
	}
	
	/**
	 * Each override only calls up to HttpCloseApi so that the presenter can reach the protected
	 * request methods.
	 */
	class VerifyPayCodeHelper extends HttpCloseApi{
		@Override
		protected void quickPay(String cardId, int cardType, String mobile,
				int payType, String payPassword) {
			super.quickPay(cardId, cardType, mobile, payType, payPassword);
		}
		@Override
		protected void checkQulcklyCode(String cardId,String code) {
			super.checkQulcklyCode(cardId,code);
		}
		
		@Override
		protected void checkBindCode(String bindId,String code) {
			super.checkBindCode(bindId,code);
		}
		@Override
		protected void sendBindCode(String cardNo,
				String holderName, String idNumber, String mobile,
				String bankCode, String bankName, String validity,
				String securityCode) {
			super.sendBindCode(cardNo, holderName, idNumber, mobile, bankCode, bankName, validity, securityCode);
		}
		
		@Override
		protected void sendBindCode(String bindId, String mobile,
				String bankCode) {
			super.sendBindCode(bindId, mobile, bankCode);
		}
	}

}
