/*
 * Drives the pay-method screen: it turns the order returned by the order-creation request into a
 * list of selectable pay entries, remembers which entry the user tapped, and on pay starts the
 * matching flow. Requests go out through the nested helper, and the answers come back to onRefresh
 * as typed events: 13 or 14 carry the order, 22 and 23 carry wallet SDK parameters that are passed
 * to the pay utilities, and 15 carries an order query result that is handed to PayControl.
 * resultOrder, basePayToolBeans, currentIndex and currentToolCode are shared between these steps,
 * so payOrder does nothing until an order event has filled the list.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.PayResult.AlipayResult;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.presenter.ISelectPayPresenter;
import com.evdetra.sdk.presenter.iview.ISelectPayView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.payutils.AlipayUtil;
import com.evdetra.sdk.utils.payutils.WeixinpayUtil;

import java.util.LinkedList;
import java.util.List;

public class SelectPayPresenterImpl extends BasePresenterImpl implements ISelectPayPresenter,AlipayUtil.PayBack{
	
	/**
	 * Nested HttpCloseApi subclass through which this presenter sends each of its requests.
	 */
	private SelectPayPresenterImpl.SelectPayHelper helper;
	private ISelectPayView selectPayView;
	/**
	 * Position in basePayToolBeans of the entry last passed to itemClick; it starts at the first
	 * entry.
	 */
	private int currentIndex=0;
	/**
	 * Rebuilt from scratch on every order event, so entries from an earlier order never carry
	 * over.
	 */
	private LinkedList<BasePayToolBean> basePayToolBeans;
	private ResultOrder resultOrder;
	/**
	 * Type string of the entry last used in payOrder, for example pay_card_param; it is passed to
	 * PayControl with event 15.
	 */
	private String currentToolCode;
	public boolean isrecharge;
	
	public SelectPayPresenterImpl(ISelectPayView selectPayView) {
		this.selectPayView=selectPayView;
		helper=new SelectPayPresenterImpl.SelectPayHelper();
	}

	@Override
	public void onRefresh(ClassEvent<BaseModel> event) {
		// Both order events take the same path: the order is stored and the entry list is rebuilt.
		if(event.getType()==13||event.getType()==14){//创建支付订单
			resultOrder=(ResultOrder) event.getData();
			if(resultOrder!=null){
				// Kept in a static field of the fragment so that aliPayReturn can later query this
				// order.
				SelectPayFragment.orderId=resultOrder.getOrderId();
				basePayToolBeans=new LinkedList<BasePayToolBean>();
				List<Tool> tools=resultOrder.getTools();
				// Entries are added in a fixed order whatever the order of tools: balance, WeChat
				// SDK, Alipay SDK, WeChat barcode, then the bank cards followed by the quick-pay
				// entry. A code not matched here, such as alipayBarcodePay, gets no entry.
				if(tools!=null){
					//判断余额,如果余额不足拉起余额，返回重新选择支付方式
					for(Tool t:tools){
						if("balancePay".equals(t.getCode())){
							// The balance entry carries the payer balance as its data, not the
							// Tool.
							basePayToolBeans.add(new BasePayToolBean("pay_balance_param",resultOrder.getPayerBalance(),true));
							// When the balance is below the amount, for example 5.00 against
							// 12.00, the view is told to check index 1, which is whatever entry
							// follows balance.
							if(resultOrder.getPayerBalance().doubleValue()<resultOrder.getOrderAmount().doubleValue()){
								selectPayView.setCheckIndex(1);
							}
						}
					}
					for(Tool t:tools){
						if("weixinSDKPay".equals(t.getCode())){
							basePayToolBeans.add(new BasePayToolBean("pay_tool_param",t,true));
						}
					}
					for(Tool t:tools){
						if("alipaySDKPay".equals(t.getCode())){
							basePayToolBeans.add(new BasePayToolBean("pay_tool_param",t,true));
						}
					}
					for(Tool t:tools){
						if("weixinBarcodePay".equals(t.getCode())){
							basePayToolBeans.add(new BasePayToolBean("pay_tool_param",t,true));
						}
					}
					for(Tool t:tools){
						if("quickPay".equals(t.getCode())){//快捷支付，判断是否返回卡列表，卡列表里判断卡的状态
							List<Card> cards=resultOrder.getCards();
							if(cards!=null){
								for(Card card:cards){
									// Cards are listed only when quickPay is among the tools. Each
									// card entry takes the card's own enable flag, and payOrder
									// ignores disabled entries.
									basePayToolBeans.add(new BasePayToolBean("pay_card_param",card,card.isEnable()));
								}
							}
							basePayToolBeans.add(new BasePayToolBean("pay_tool_param",t,true));
						}
					}
				}
				// Runs even when tools is null, so the view then receives an empty list.
				refreshView();
			}
		}else if(event.getType()==21){//创建支付宝二维码
			ResultBarcodePay resultBarcode=(ResultBarcodePay) event.getData();
		}else if(event.getType()==22){//微信SDK支付
			ResultWeixin resultWechat=(ResultWeixin) event.getData();
			WeixinpayUtil.getInstance().pay(resultWechat,EvdeTraManager.currentActivity);
		}else if(event.getType()==23){//支付宝SDK支付
			ResultAlipay resultAlipay=(ResultAlipay) event.getData();
			// Passing this as the callback makes the Alipay result arrive in aliPayReturn.
			AlipayUtil.getInstance().pay(resultAlipay.getUrlParam(),EvdeTraManager.currentActivity,this);
		}else if(event.getType()==15){//合并支付返回，换一种说法就是查订单成功
			RealResultPayOrder real=(RealResultPayOrder) event.getData();
			// The stored tool code tells the finish flow which kind of entry started the payment.
			PayControl.getInstance().queryFinishFlow(real,currentToolCode);
		}
	}

	private void refreshView() {
		if(resultOrder!=null){
			selectPayView.refreshView(resultOrder);
		}
		selectPayView.changeListViewData(basePayToolBeans);
	}

	/**
	 * Each override only calls up to HttpCloseApi; this makes the protected request methods
	 * callable from the enclosing presenter.
	 */
	class SelectPayHelper extends HttpCloseApi{
		@Override
		protected void createPayOrder(String outttradeno,String amount) {
			super.createPayOrder(outttradeno, amount);
		}
		@Override
		protected void createRechargeOrder(String cardId) {
			super.createRechargeOrder(cardId);
		}

		@Override
		protected void barcodePay(String toolCode, int orderId,String orderAmount) {
			super.barcodePay(toolCode, orderId, orderAmount);
		}

		@Override
		protected void weixinSDKPay(String toolCode, int orderId,String orderAmount) {
			super.weixinSDKPay(toolCode, orderId, orderAmount);
		}

		@Override
		protected void alipaySDKPay(String toolCode, int orderId,String orderAmount) {
			super.alipaySDKPay(toolCode, orderId, orderAmount);
		}
		@Override
		protected void queryMerge(String payId) {//查询合并支付
			super.queryMerge(payId);
		}
	}

	@Override
	public void createPayOrder(String outttradeno,String orderAmount) {
		// A blank order number or amount shows a toast and sends no request.
		if(StringUtils.isNullString(outttradeno)||StringUtils.isNullString(orderAmount))ToastUtil.show(R.string.eju_create_order_null);
		else{
			helper.createPayOrder(outttradeno,orderAmount);//创建支付订单接口
		}
	}

	@Override
	public void createRechargeOrder(String cardId) {
		if(StringUtils.isNullString(cardId))ToastUtil.show(R.string.eju_create_order_null);
		else{
			helper.createRechargeOrder(cardId);
		}
	}
	@Override
	public void payOrder() {
		// Needs a filled list and an order whose id is not -1; otherwise tapping pay does nothing.
		if(basePayToolBeans!=null&&basePayToolBeans.size()>0){
			if(resultOrder!=null&&resultOrder.getOrderId()!=-1){
				BasePayToolBean basePayToolBean=basePayToolBeans.get(currentIndex);
				// Stores the entry type, such as pay_balance_param, for use when the event-15
				// query result comes back.
				currentToolCode=basePayToolBean.getType();
				if(basePayToolBean!=null&&basePayToolBean.isEnable()){
					if("pay_balance_param".equals(basePayToolBean.getType())){//果余额支付
						Bundle b = new Bundle();
						b.putInt("page_source_param", 1003);
						// In each password-guarded branch, a missing pay password sends the user
						// to fragment 1616 with source 1003 instead of paying.
						if(!UserCacheUtil.isSetPayPassword()){
							b.putInt("page_source_param",1003);
							FragmentSwitchUtils.switchFragment(1616, b);
						}else{
							b.putParcelable("verify_order_param", resultOrder);
							// Only a balance of exactly zero is stopped here; a nonzero balance,
							// even one below the amount, continues to fragment 7007 with the
							// order.
							if (resultOrder.getPayerBalance().doubleValue() == 0) {
								ToastUtil.show("账户余额不足");
								return;
							}
							FragmentSwitchUtils.switchFragment(7007, b);
						}
						
					}else if("pay_card_param".equals(basePayToolBean.getType())){//卡支付
						Card selectCard=(Card) basePayToolBean.getData();
						// CMB cards need an amount above 1: 1.00 is rejected with a toast, 1.01
						// continues.
						if(selectCard.getBankCode().equals("CMB") && resultOrder.getOrderAmount().doubleValue()<=1){
							ToastUtil.show("招行卡支付金额需大于1元");
						}else{
							Bundle b = new Bundle();
							b.putInt("page_source_param", SelectPayFragment.page_source);
							if(!UserCacheUtil.isSetPayPassword()){
								b.putInt("page_source_param",1003);
								FragmentSwitchUtils.switchFragment(1616, b);
							}else{
								b.putParcelable("verify_order_param", resultOrder);
								b.putParcelable("select_card_param", selectCard);
								FragmentSwitchUtils.switchFragment(6006, b);
							}
							
						}
					}else if("pay_tool_param".equals(basePayToolBean.getType())){
						Tool tool=(Tool) basePayToolBean.getData();
						// The quick-pay entry itself starts card binding on fragment 2002, which
						// also requires a pay password.
						if("quickPay".equals(tool.getCode())){//去绑卡
							Bundle b=new Bundle();
							b.putInt("page_source_param", SelectPayFragment.page_source);
							if (UserCacheUtil.isSetPayPassword()) {
								FragmentSwitchUtils.switchFragment(2002, b);
							}else {
								b.putInt("page_source_param", 1003);
								FragmentSwitchUtils.switchFragment(1616, b);
							}
						}else if("alipaySDKPay".equals(tool.getCode())){
							// The SDK and barcode tools send the tool code, the order id and the
							// amount as a string; their replies are handled in onRefresh.
							helper.alipaySDKPay(tool.getCode(), resultOrder.getOrderId(),resultOrder.getOrderAmount().toString());
						}else if("alipayBarcodePay".equals(tool.getCode())){
							// Both barcode codes use the same request, and only the tool code
							// tells them apart.
							helper.barcodePay(tool.getCode(),resultOrder.getOrderId(),resultOrder.getOrderAmount().toString());
						}else if("weixinSDKPay".equals(tool.getCode())){
							helper.weixinSDKPay(tool.getCode(),resultOrder.getOrderId(),resultOrder.getOrderAmount().toString());
						}else if("weixinBarcodePay".equals(tool.getCode())){//吊起二维码两端
							helper.barcodePay(tool.getCode(),resultOrder.getOrderId(),resultOrder.getOrderAmount().toString());
						}
					}
				}
			}
		}
	}
	@Override
	public void itemClick(int index) {
		// There is no range check; payOrder uses this value as a list index, so it must match the
		// list the view shows.
		currentIndex=index;
	}

	@Override
	public void skipAgreement() {
		if(resultOrder!=null){
			Bundle b=new Bundle();
			// Passes the order's protocol URL and title to fragment 1010.
			b.putString("agreement_url_param", resultOrder.getProtocolUrl());
			b.putString("agreement_title_param",resultOrder.getProtocolTitle());
			FragmentSwitchUtils.switchFragment(1010, b);
		}
	}

	@Override
	public void setIsrecharge(boolean isrecharge) {
		this.isrecharge=isrecharge;
	}

	@Override
	public void queryPayment() {
		
	}

	@Override
	public void aliPayReturn(String result) {
		AlipayResult payResult = new AlipayResult(result);
		String resultStatus = payResult.getResultStatus();
		// Status 6001 is treated as a cancel and only shows a toast; any other status goes on to
		// query the order.
		if (resultStatus.equals("6001")) {
			ToastUtil.show("支付宝支付取消");
		}else {
			//先查询订单
			PayControl.getInstance().setMergeCount(3);
			DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).showDialog();//开启进度条
			// Uses the order id saved from event 13 or 14, converted to a string.
			helper.queryMerge(SelectPayFragment.orderId+"");
		}
	}

}
