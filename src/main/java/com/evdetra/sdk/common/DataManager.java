/*
 * Holds the SDK's shared account and payment state in one process-wide instance and relays each
 * server result to the UI through the default EventBus. Each result method wraps its argument in a
 * ClassEvent tagged with one of the int codes declared here, so subscribers tell results apart by
 * code rather than by payload type. Some results are also kept in fields so a screen opened after
 * the event can read them through a getter. cleanData wipes those per-operation results while
 * leaving the SDK state, the account and the open-account flag in place.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.ResultTrade;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据存储中心
 * */
public final class DataManager {

	// 获取账户信息
	public static final int Get_Account_Data = 1;
	// 获取账户明细
	public static final int Get_Account_Detail = 2;
	// 获取银行主体列表
	public static final int Get_Brands_Data = 3;
	// 获取银行卡列表
	public static final int Get_Cards_Data = 4;
	// 获取账单列表
	public static final int Get_Bill_Data = 5;
	// 获取交易记录
	public static final int Get_Trade_Data = 6;
	// 开通积分账户
	public static final int Open_Account_Data = 7;
	// 发送绑卡验证码
	public static final int Send_Bind_Code_Data = 8;
	// 提交银行卡绑定验证码
	public static final int Check_Bind_Code = 9;
	// 发送充值验证码
	public static final int Send_Recharge_Code_Data = 10;
	// 提交充值验证码
	public static final int Check_Recharge_Code = 11;
	// 提现
	public static final int Withdraw_Cash_Data = 12;
	// 创建订单-支付(返回的是data数据)
	public static final int Create_PayOrder_Data = 13;
	// 创建订单-充值(返回的是data数据)
	public static final int Create_RechargeOrder_Data = 14;
	// 合并支付订单提交返回的结果
	public static final int Pay_Result_Code = 15;
	// 快捷支付银行卡验证
	public static final int Check_Qulckly_Code = 16;
	// 校验支付密码
	public static final int Check_PayPwd_Code = 17;
	// 修改支付密码
	public static final int Change_PayPwd_Code = 18;
	// 绑定提现银行卡
	public static final int Bind_WithdrawCard_Code = 19;
	// 重复快捷支付
	public static final int Pay_Quick_Order_Data = 20;
	//条码支付
	public static final int Pay_Barcode_Order_Data = 21;
	//微信支付
	public static final int Pay_Weixin_Order_Data = 22;
	//支付宝支付
	public static final int Pay_Alipay_Order_Data = 23;
	//余额支付
	public static final int Pay_BalancePay_Order_Data = 24;
    //查询可用的银行卡
    public static final int Query_Kabin_Result = 25;
	/**
	 * 获取余额支付类型
	 */
	public static final int Get_PayBarnds_Data=25;

	//实名认证
	public static final int IdCertification_Result = 26;
	//是否设置支付密码
	public static final int IsSetPayPassword_Result = 27;
	//创建支付密码
	public static final int CreatePayPassword_Result = 28;
	//查询是否实名认证
	public static final int QueryIdCertification_Result = 29;
	//SMS code sent before setting the pay password
	public static final int Set_PayPassword_Result = 31;
	//SMS code checked before setting the pay password
	public static final int Verify_PayPwd4SMS_Result = 33;

	

	/**
	 * Created lazily under the class lock on the first getInstance call and kept for the life of
	 * the process, so state survives moves between screens.
	 */
	private static DataManager _instance; 
	public static DataManager getInstance() {
		synchronized (DataManager.class) {
			if (_instance == null) {
				_instance = new DataManager();
			}
		}
		return _instance;
	}
	
	
	/**
	 * Starts as NotStart; only setStartSdk changes it, and cleanData leaves it alone.
	 */
	private SdkState _startSdk = SdkState.NotStart;
	/**
	 * Null until setResultAccount runs; isOpenAccount and getResultAccount read it.
	 */
	private ResultAccount _resultAccount;
	/**
	 * The list fields start empty, not null, so getters can be iterated before any update; the
	 * update methods later replace the reference with the caller's own list rather than copying
	 * it.
	 */
	private List<ResultFlows.Flow> _flowList = new ArrayList<>();
	private List<Brand> _bankList = new ArrayList<>();
	private List<Brand> _payBarnds = new ArrayList<>();
	private List<Card> _cardList = new ArrayList<>();
	private List<ResultBill.Bill> _billList = new ArrayList<>();
	private List<ResultTrade.Trade> _tradeList = new ArrayList<>();
	private ResultTradeCode resultTradeCode;
	private BaseModel checkQulcklyBean;
	private ResultPayOrder resultPayOrder;
	private RealResultPayOrder realResultPayOrder;
	/**
	 * Set to true only by sendOpenAccount; no method in this class sets it back to false,
	 * including cleanData.
	 */
	private boolean isOpenSuccess;
	/**
	 * Null until setQueryMergeJson is called, and an empty string after cleanData.
	 */
	private String queryMergeJson;



	/**
     * 清除除登陆外的内容
     */
    public void cleanData() {
        // Clears the lists in place, so if an update method earlier stored a caller's list, that
        // same caller-held list is emptied too.
        _flowList.clear();
        _bankList.clear();
		_payBarnds.clear();
        _cardList.clear();
        _billList.clear();
        _tradeList.clear();
        // Only the per-operation results are dropped here; _resultAccount, _startSdk and
        // isOpenSuccess keep their values.
        resultTradeCode= null;
        realResultPayOrder = null;
        checkQulcklyBean = null;
        resultPayOrder = null;
        queryMergeJson = "";

    }
	
	
	public SdkState getSdkState() {
		return _startSdk;
	}
	public void setStartSdk(SdkState startSdk) {
		_startSdk = startSdk;
	}

	
	/**
	 * && binds tighter than ||, so this is true when an account was opened in this session, or
	 * when the loaded account has a non-null accounts value; with isOpenSuccess false and
	 * _resultAccount null the result is false.
	 */
	public boolean isOpenAccount() {
		return isOpenSuccess || _resultAccount != null
                && _resultAccount.getAccounts() != null;
	}
	
	
	public ResultAccount getResultAccount() {
		return _resultAccount;
	}
	/**
	 * 设置响应的账户信息，然后通知属于这个观察者的事件
	 * @param resultAccount
	 */
	public void setResultAccount(ResultAccount resultAccount) {
		this._resultAccount = resultAccount;
		// The stored account is posted under Get_Account_Data, so subscribers and later
		// getResultAccount callers see the same object.
		EventBus.getDefault().post(new ClassEvent<ResultAccount>(Get_Account_Data, this._resultAccount));
	}
	public List<ResultFlows.Flow> getFlowList() {
		return _flowList;
	}
	public void updateFlowList(List<ResultFlows.Flow> flowList) {
		// Keeps the caller's list as given; a null argument would make getFlowList return null and
		// make clearFlowList and cleanData throw NullPointerException.
		this._flowList = flowList;
		EventBus.getDefault().post(new ClassEvent<List<ResultFlows.Flow>>(Get_Account_Detail, this._flowList));
	}

	public void clearFlowList() {
		// Empties the list in place without posting an event, so subscribers are not told of the
		// change.
		_flowList.clear();
	}
	public List<Brand> getBankList() {
		return _bankList;
	}
	public void updateBankList(List<Brand> bankList) {
		this._bankList = bankList;
		EventBus.getDefault().post(new ClassEvent<List<Brand>>(Get_Brands_Data, this._bankList));
	}

	public List<Brand> getPayBarndsList() {
		return _payBarnds;
	}
	public void setPayBarndsList(List<Brand> payBarnds) {
		// Unlike the other list setters this one posts no event; callers read the list through
		// getPayBarndsList.
		this._payBarnds = payBarnds;
	}

	public List<Card> getCardList() {
		return _cardList;
	}
	public void updateCardList(List<Card> cardList) {
		this._cardList = cardList;
		EventBus.getDefault().post(new ClassEvent<List<Card>>(Get_Cards_Data, this._cardList));
	}
	public List<ResultBill.Bill> getBillList() {
		return _billList;
	}
	public void updateBillList(List<ResultBill.Bill> billList) {
		this._billList = billList;
		EventBus.getDefault().post(new ClassEvent<List<ResultBill.Bill>>(Get_Bill_Data, this._billList));
	}
	public List<ResultTrade.Trade> getTradeList() {
		return _tradeList;
	}
	public void updateTradeList(List<ResultTrade.Trade> tradeList) {
		this._tradeList = tradeList;
		EventBus.getDefault().post(new ClassEvent<List<ResultTrade.Trade>>(Get_Trade_Data, this._tradeList));
	}


	public void sendOpenAccount(BaseModel resultOpenAccount) {
		// The flag is set before posting so a subscriber that calls isOpenAccount while handling
		// the event already sees true.
		isOpenSuccess = true;
		EventBus.getDefault().post(new ClassEvent<BaseModel>(Open_Account_Data, resultOpenAccount));
	}
	public void sendBindCode(ResultBindCard resultBindCode) {

		// This and the other forward-only methods below store nothing; a plain post is not sticky,
		// so a subscriber registered after it misses the result.
		EventBus.getDefault().post(new ClassEvent<ResultBindCard>(Send_Bind_Code_Data, resultBindCode));
	}
	public void checkBindCode(BaseModel resultCheckBindCode) {

		EventBus.getDefault().post(new ClassEvent<BaseModel>(Check_Bind_Code, resultCheckBindCode));
	}
	public void sendRechargeCode(ResultTradeCode resultRechargeCode) {

		EventBus.getDefault().post(new ClassEvent<ResultTradeCode>(Send_Recharge_Code_Data, resultRechargeCode));
	}
	public void checkRechargeCode(BaseModel resultCheckRechargeCode) {

		EventBus.getDefault().post(new ClassEvent<BaseModel>(Check_Recharge_Code, resultCheckRechargeCode));
	}

	/**
	 * 提现
	 * @param resultTrade
	 */
	public void withdrawCash(ResultTradeCode resultTrade) {

		// Stored before posting so getWithdrawCash can give this result to a screen opened after
		// the event.
		this.resultTradeCode = resultTrade;
		EventBus.getDefault().post(new ClassEvent<ResultTradeCode>(Withdraw_Cash_Data, resultTradeCode));
	}
	public ResultTradeCode getWithdrawCash() {
		return this.resultTradeCode;
	}
	public void createPayOrder(ResultOrder resultPayOrder) {

		EventBus.getDefault().post(new ClassEvent<ResultOrder>(Create_PayOrder_Data, resultPayOrder));
	}
	public void createRechargeOrder(ResultOrder resultRechargeOrder) {

		EventBus.getDefault().post(new ClassEvent<ResultOrder>(Create_RechargeOrder_Data, resultRechargeOrder));
	}
	public void queryMerge(RealResultPayOrder realResultPayOrder) {
		// Stored before posting so getQueryPayment returns it later; it stays until cleanData sets
		// it back to null.
		this.realResultPayOrder = realResultPayOrder;
		EventBus.getDefault().post(new ClassEvent<RealResultPayOrder>(Pay_Result_Code, this.realResultPayOrder));
	}
	public void setQueryMergeJson(String queryMergeJson){
		// Keeps the raw JSON of the merge query alongside the parsed result; no event is posted.
		this.queryMergeJson = queryMergeJson;
	}
	public String getQueryMergeJson(){
		return queryMergeJson;
	}
	public RealResultPayOrder getQueryPayment(){
		return realResultPayOrder;
	}


	public void checkQulcklyCode(BaseModel returnCode) {
		// Kept for getCheckQulcklyCode as well as posted, and reset to null by cleanData.
		this.checkQulcklyBean = returnCode;
		EventBus.getDefault().post(new ClassEvent<BaseModel>(Check_Qulckly_Code, this.checkQulcklyBean));
	}

	public BaseModel getCheckQulcklyCode(){
		return checkQulcklyBean;
	}
	public void checkPayPassword(BaseModel returnCode){
		EventBus.getDefault().post(new ClassEvent<BaseModel>(Check_PayPwd_Code, returnCode));
	}
	public void changePayPassword(BaseModel returnCode){
		EventBus.getDefault().post(new ClassEvent<BaseModel>(Change_PayPwd_Code, returnCode));
	}
	public void bindWithdrawCard(ResultBindCard cardInfo){
		EventBus.getDefault().post(new ClassEvent<ResultBindCard>(Bind_WithdrawCard_Code, cardInfo));
	}
	public void quickPayOrder(ResultQuickPay resultQuickPay){
		EventBus.getDefault().post(new ClassEvent<ResultQuickPay>(Pay_Quick_Order_Data, resultQuickPay));
	}
	public void barcodePayOrder(ResultBarcodePay resultQuickPay){
		EventBus.getDefault().post(new ClassEvent<ResultBarcodePay>(Pay_Barcode_Order_Data, resultQuickPay));
	}
	public void weixinPayOrder(ResultWeixin resultBarcodePay){
		EventBus.getDefault().post(new ClassEvent<ResultWeixin>(Pay_Weixin_Order_Data, resultBarcodePay));
	}
	public void alipayPayOrder(ResultAlipay resultAlipay){
		EventBus.getDefault().post(new ClassEvent<ResultAlipay>(Pay_Alipay_Order_Data, resultAlipay));
	}
	public void balancePay(ResultPayOrder resultBalancePay){
		// Kept for getBalancePay, which returns null before the first call and after cleanData.
		this.resultPayOrder = resultBalancePay;
		EventBus.getDefault().post(new ClassEvent<ResultPayOrder>(Pay_BalancePay_Order_Data, this.resultPayOrder));
	}
    public void querKabin(KabinResult kabinResult){
        // Only posts; the KabinResult is not kept in any field.
        EventBus.getDefault().post(new ClassEvent<KabinResult>(Query_Kabin_Result, kabinResult));
    }
	public ResultPayOrder getBalancePay(){
		return resultPayOrder;
	}

	public void idCertification(ResultIdCertification resultIdCertification){
		EventBus.getDefault().post(new ClassEvent<ResultIdCertification>(IdCertification_Result, resultIdCertification));
	}

	public void isSetPayPassword(ResultIsSetPayPassword resultIsSetPayPassword){
		EventBus.getDefault().post(new ClassEvent<ResultIsSetPayPassword>(IsSetPayPassword_Result, resultIsSetPayPassword));
	}

	public void createPayPassword(BaseModel resultternal){
		EventBus.getDefault().post(new ClassEvent<BaseModel>(CreatePayPassword_Result, resultternal));
	}

	public void queryIdCertification(ResultQueryId resultQueryId){
		EventBus.getDefault().post(new ClassEvent<ResultQueryId>(QueryIdCertification_Result, resultQueryId));
	}

	public void setPayPassword(ResultSetPsw resultSetPsw){
		// Set_PayPassword_Result is 31 and Verify_PayPwd4SMS_Result is 33, so no event posted here
		// uses code 30 or 32.
		EventBus.getDefault().post(new ClassEvent<ResultSetPsw>(Set_PayPassword_Result, resultSetPsw));
	}

	public void verifyPayPwd4SMS(ResultPayPwd4SMS resultPayPwd4SMS){
		EventBus.getDefault().post(new ClassEvent<ResultPayPwd4SMS>(Verify_PayPwd4SMS_Result, resultPayPwd4SMS));
	}
}
