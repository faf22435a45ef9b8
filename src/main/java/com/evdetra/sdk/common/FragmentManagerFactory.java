/*
 * Maps an int screen code to a fragment instance for the SDK's screens, keeping one cached
 * instance per screen in the process-wide singleton returned by Builder. createFragment reuses the
 * cached fragment unless isReCreate asks for a fresh one, and records whatever it returns in
 * baseFragment. Codes come from the constants declared here, plus five screens reached only by the
 * literal values 1001 to 1005. Because fragments are cached, a screen requested twice is the same
 * object, still holding whatever state it kept.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.act.fragment.IndexFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceDetailFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindCardFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardFragment;
import com.evdetra.sdk.act.fragment.bindcard.SelectCardTypeFragment;
import com.evdetra.sdk.act.fragment.bindcard.WithDrawBindCardFragment;
import com.evdetra.sdk.act.fragment.changepwd.ForgetVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.ModifiedPasswordFragment;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordAginFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordFragment;
import com.evdetra.sdk.act.fragment.common.AgreementFragment;
import com.evdetra.sdk.act.fragment.common.ErrorFragment;
import com.evdetra.sdk.act.fragment.common.OpenAccountFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeResultFragment;
import com.evdetra.sdk.act.fragment.withdraw.SelectCardFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawResultFragment;
import com.evdetra.sdk.base.BaseFragment;

public final class FragmentManagerFactory {

	/**
	 * First group of screen codes, running from 1010 to 1622; every code in this class is
	 * distinct, as the switch below requires for its case labels.
	 */
	public final static int Agreement_Frament_Param = 1010;
	public final static int Error_Frament_Param = 1111;
	public final static int OpenAccount_Frament_Param = 1212;
	public final static int ForgetVerify_Frament_Param = 1313;
	public final static int RememberVerify_Frament_Param = 1414;
	public final static int SetPassWordAgin_Frament_Param = 1515;
	public final static int SetPassWord_Frament_Param = 1616;
	public final static int VeriyPayCode_Frament_Param = 1617;
	public final static int RealNameAuth_Fragment_Parm = 1618;
	public final static int Card_Fragment_Parm = 1619;
	public final static int Balance_Fragment_Parm = 1620;
	public final static int Balance_Detail_Fragment_Parm = 1621;
	public final static int WithDraw_BindCard_Fragment_Parm = 1622;

	
	
	/**
	 * Second group of screen codes, from 2002 to 9009; a caller passes one of these to
	 * createFragment.
	 */
	public final static int BindCard_Fragment_Param = 2002;
	public final static int BindVerify_Fragment_Param = 3003;
	public final static int RechargeResult_Fragment_Param = 4004;
	public final static int SelectCard_Fragment_Param = 5005;
	public final static int VerifyPay_Fragment_Param = 6006;
	public final static int VerifyPayPassWord_Fragment_Param = 7007;
	public final static int WithdrawResult_Fragment_Param = 8008;
	public final static int SelectCardType_Frament_Param = 9009;
	
	
	/**
	 * Built lazily under the class lock; since it holds the fragment cache, every caller shares
	 * the same fragment instances.
	 */
	private static FragmentManagerFactory _instance; 
	public static FragmentManagerFactory Builder() {
		synchronized (FragmentManagerFactory.class) {
			if (_instance == null) {
				_instance = new FragmentManagerFactory();
			}
		}
		return _instance;
	}
	
	/**
	 * Last fragment returned by createFragment; an unknown code leaves it unchanged, so that call
	 * hands back the previous fragment, or null if none was made yet.
	 */
	private BaseFragment baseFragment;
	/**储蓄卡fragment*/
	private CardFragment cardFragment;
	/**余额+提现fragment*/
	private BalanceFragment balanceFragment;
	/**余额+提现 详情*/
	private BalanceDetailFragment balanceDetailFragment;
	/**余额中提现 可选的银行卡*/
	private WithDrawBindCardFragment withDrawBindCardFragment;

	/**
	 * Each fragment field caches one screen and stays null until its code is first requested.
	 */
	private AgreementFragment agreementFragment;
	private ErrorFragment errorFragment;
	private OpenAccountFragment openAccountFragment;	
	private ForgetVerifyFragment forgetVerifyFragment;

	private RememberVerifyFragment rememberVerifyFragment;	
	private SetPassWordAginFragment setPassWordAginFragment;	
	private SetPassWordFragment setPassWordFragment;

	private VerifyPayCodeFragment verifyPayCodeFragment;	
	private IndexFragment indexFragment;	

	
	private BindCardFragment bindCardFragment;	
	private BindVerifyFragment bindVerifyFragment;
	

	private RechargeResultFragment rechargeResultFragment;
	private RechargeFragment rechargeFragment;
	
	private SelectCardFragment selectCardFragment;
	
	private VerifyPayFragment verifyPayFragment;
	private SelectPayFragment selectPayFragment;
	private VerifyPayPassWordFragment verifyPayPassWordFragment;
	
	private WithdrawResultFragment withdrawResultFragment;	
	private WithdrawFragment withdrawFragment;
	private SelectCardTypeFragment selectCardTypeFragment;	
	private ModifiedPasswordFragment modifiedPasswordFragment;
	private RealNameAuthFragment realNameAuthFragment;

	/**
	 * Same as passing isReCreate as false, so an existing instance for the code is reused.
	 */
	public BaseFragment createFragment(int optionFragment) {
		return createFragment(optionFragment, false);
	}

	/**
	 * Looks up the case for the code, builds the fragment only if its field is null or isReCreate
	 * is true, stores it in the field and returns it through baseFragment. For example, two calls
	 * with Balance_Fragment_Parm (1620) return one BalanceFragment; a third call with isReCreate
	 * true replaces it, and later calls return that newer one.
	 */
	public BaseFragment createFragment(int optionFragment, boolean isReCreate) {
		switch (optionFragment) {
		case Card_Fragment_Parm:
			// With isReCreate the old instance is dropped from the cache, so anyone still holding
			// it keeps a fragment the factory no longer tracks.
			if (cardFragment == null || isReCreate) {
				cardFragment = new CardFragment();
			}
			baseFragment = cardFragment;
			break;
		case Balance_Fragment_Parm:
			if (balanceFragment == null || isReCreate) {
				balanceFragment = new BalanceFragment();
			}
			baseFragment = balanceFragment;
			break;
		case Balance_Detail_Fragment_Parm:
			if (balanceDetailFragment == null || isReCreate) {
				balanceDetailFragment = new BalanceDetailFragment();
			}
			baseFragment = balanceDetailFragment;
			break;
		case WithDraw_BindCard_Fragment_Parm:
			if (withDrawBindCardFragment == null || isReCreate) {
				withDrawBindCardFragment = new WithDrawBindCardFragment();
			}
			baseFragment = withDrawBindCardFragment;
			break;
		case Agreement_Frament_Param:
			if (agreementFragment == null || isReCreate) {
				agreementFragment = new AgreementFragment();
			}
			baseFragment = agreementFragment;
			break;
		case Error_Frament_Param:
			if (errorFragment == null || isReCreate) {
				errorFragment = new ErrorFragment();
			}
			baseFragment = errorFragment;
			break;
		case OpenAccount_Frament_Param:
			if (openAccountFragment == null || isReCreate) {
				openAccountFragment = new OpenAccountFragment();
			}
			baseFragment = openAccountFragment;
			break;
		case ForgetVerify_Frament_Param:
			if (forgetVerifyFragment == null || isReCreate) {
				forgetVerifyFragment = new ForgetVerifyFragment();
			}
			baseFragment = forgetVerifyFragment;
			break;
		case RememberVerify_Frament_Param:
			if (rememberVerifyFragment == null || isReCreate) {
				rememberVerifyFragment = new RememberVerifyFragment();
			}
			baseFragment = rememberVerifyFragment;
			break;
		case SetPassWordAgin_Frament_Param:
			if (setPassWordAginFragment == null || isReCreate) {
				setPassWordAginFragment = new SetPassWordAginFragment();
			}
			baseFragment = setPassWordAginFragment;
			break;
		case SetPassWord_Frament_Param:
			if (setPassWordFragment == null || isReCreate) {
				setPassWordFragment = new SetPassWordFragment();
			}
			baseFragment = setPassWordFragment;
			break;
		case VeriyPayCode_Frament_Param:
			if (verifyPayCodeFragment == null || isReCreate) {
				verifyPayCodeFragment = new VerifyPayCodeFragment();
			}
			baseFragment = verifyPayCodeFragment;
			break;

		// 1001 selects IndexFragment; there is no named constant for it, so callers must pass the
		// literal value.
		case 1000 + 1:
			if (indexFragment == null || isReCreate) {
				indexFragment = new IndexFragment();
			}
			baseFragment = indexFragment;
			break;
		case SelectCardType_Frament_Param:
			if (selectCardTypeFragment == null || isReCreate) {
				selectCardTypeFragment = new SelectCardTypeFragment();
			}
			baseFragment = selectCardTypeFragment;
			break;

		case BindCard_Fragment_Param:
			if (bindCardFragment == null || isReCreate) {
				bindCardFragment = new BindCardFragment();
			}
			baseFragment = bindCardFragment;
			break;
		case BindVerify_Fragment_Param:
			if (bindVerifyFragment == null || isReCreate) {
				bindVerifyFragment = new BindVerifyFragment();
			}
			baseFragment = bindVerifyFragment;
			break;
		
		
		case SelectCard_Fragment_Param:
			if (selectCardFragment == null || isReCreate) {
				selectCardFragment = new SelectCardFragment();
			}
			baseFragment = selectCardFragment;
			break;
		case VerifyPay_Fragment_Param:
			if (verifyPayFragment == null || isReCreate) {
				verifyPayFragment = new VerifyPayFragment();
			}
			baseFragment = verifyPayFragment;
			break;
		case VerifyPayPassWord_Fragment_Param:
			if (verifyPayPassWordFragment == null || isReCreate) {
				verifyPayPassWordFragment = new VerifyPayPassWordFragment();
			}
			baseFragment = verifyPayPassWordFragment;
			break;
		case WithdrawResult_Fragment_Param:
			if (withdrawResultFragment == null || isReCreate) {
				withdrawResultFragment = new WithdrawResultFragment();
			}
			baseFragment = withdrawResultFragment;
			break;	
		case RechargeResult_Fragment_Param:
			if (rechargeResultFragment == null || isReCreate) {
				rechargeResultFragment = new RechargeResultFragment();
			}
			baseFragment = rechargeResultFragment;
			break;
		case RealNameAuth_Fragment_Parm:
			if (realNameAuthFragment == null || isReCreate) {
				realNameAuthFragment = new RealNameAuthFragment();
			}
			baseFragment = realNameAuthFragment;
			break;
		// 1004 selects WithdrawFragment; the literal cases appear out of numeric order, which does
		// not matter because a switch matches by value.
		case 1000 + 4:
			if (withdrawFragment == null || isReCreate) {
				withdrawFragment = new WithdrawFragment();
			}
			baseFragment = withdrawFragment;
			break;
		// 1003 selects SelectPayFragment, again without a named constant.
		case 1000 + 3:
			if (selectPayFragment == null || isReCreate) {
				selectPayFragment = new SelectPayFragment();
			}
			baseFragment = selectPayFragment;
			break;
		// 1002 selects RechargeFragment.
		case 1000 + 2:
			if (rechargeFragment == null || isReCreate) {
				rechargeFragment = new RechargeFragment();
			}
			baseFragment = rechargeFragment;
			break;
		// 1005 selects ModifiedPasswordFragment, the last of the literal codes.
		case 1000 + 5:
			if (modifiedPasswordFragment == null || isReCreate) {
				modifiedPasswordFragment = new ModifiedPasswordFragment();
			}
			baseFragment = modifiedPasswordFragment;
			break;
		// An unrecognised code builds nothing and falls through to return the previous
		// baseFragment.
		default:
			break;
		}
		// The same cached object comes back on repeated calls, so it may already be attached when
		// the caller receives it.
		return baseFragment;
	}
}
