/*
 * Holds the string and int constants shared across the SDK: keys for passing values between
 * screens, payment-method and withdraw codes, bind-card result codes and pay-type flags. Nothing
 * here is computed, and callers match these exact strings, so changing a value changes every place
 * that reads or writes it.
 */
package com.evdetra.sdk.common;

/**
 * 界面初始化在此配置
 */
public class ParamConfig {
    /**
     * The "pay" and "recharge" values are plain lowercase words, so a comparison against them is
     * case-sensitive.
     */
    public static final String PAY = "pay";
    public static final String Recharge = "recharge";
    //绑卡代码
    public static final String SUCCESS_CODE="000";
    /**
     * Bind-card result codes are three-character strings compared as text, so "000" and "0" are
     * different codes.
     */
    public static final String NEED_AGIN_CODE="111";
    public static final String ERROR_SERVICE="999";
    public static final String ResultQuickPay = "resultQuickPay";
    //使用版本1.1
    public static final String Version_Name = "v1.1";
    //支付方式Code
    public static final String QUICKPAY_CODE = "quickPay";
    /**
     * Payment-method codes are camelCase strings, so they must match the caller's spelling and
     * case exactly.
     */
    public static final String WEIXINSDKPAY_CODE = "weixinSDKPay";
    public static final String ALIPAYSDKPAY_CODE = "alipaySDKPay";
    public static final String BALANCEPAY_CODE = "balancePay";
    public static final String DISABLED_CODE = "gateway";
    public static final String WEIXINBARCODEPAY_CODE = "weixinBarcodePay";
    public static final String ALIPAYBARCODEPAY_CODE = "alipayBarcodePay";
    public static final String DEBIT_CARD = "debit";
    /**
     * The withdraw target codes all share the "withdraw2" prefix followed by the destination.
     */
    public static final String WITHDRAW2CARD_CODE = "withdraw2card";
    public static final String WITHDRAW2ALIPAY_CODE = "withdraw2alipay";
    public static final String WITHDRAW2WEIXIN_CODE = "withdraw2weixin";

    public static final String CREATEORDER_FREEZEAMOUNT = "freezeAmount";
    public static final String CREATEORDER_MERCHANTACQUIRER = "merchantAcquirer";
    /**
     * The -1 default for int values that have not been set; BindSuccessDialog starts its
     * pageSource with it.
     */
    public static final int DefualtInt = -1;

    //Verify使用
    public static final String Select_Card_Param = "select_card_param";
    public static final String Query_Pay_Param = "query_pay_param";

    /**
     * These pay types are the strings "1", "2" and "3", not ints, so they must be compared with
     * equals rather than ==.
     */
    public static final String PAYTYPE_TO_MERCHANTS = "1";//直接到商户
    public static final String PAYTYPE_TO_FREEZE = "2";//冻结
    public static final String PAYTYPE_BUSINESS_CENTER = "3";//EJU

    //获取页面点击各种按钮事件
    public static final String Button_Action_Param = "btn_action";
    //获取选中的是那张卡
    public static final String Select_CardId_Param = "select_cardid_param";

    //SelectPay界面数据
    public static final String SelectPay_Body_Param = "selectpay_body_param";
    public static final String SelectPay_Sign_Param = "selectpay_sign_param";

    //BindCard界面数据
    public static final String PARAM_CODE = "code";
    //获取BindVerify界面数据
    public static final String BindVerify_CardNum_Param = "bindverify_cardnum_param";

    public static final String Verify_Order_Param = "verify_order_param";
    /**
     * Unlike its neighbours, this key's value keeps the mixed case of the constant name, and
     * lookups must use that case exactly.
     */
    public static final String BindVerify_BankId_Param = "BindVerify_BankId_Param";
    public static final String Pay_Tool_Param = "pay_tool_param";
    //获取Pay结果
    public static final String Pay_Balance_Param = "pay_balance_param";
    public static final String Pay_Card_Param = "pay_card_param";
    public static final String Pay_Verify_Param = "pay_verify_param";
    public static final String Pay_Error_Param = "pay_error_param";
    //判断由哪个界面跳过来的
    public static final String Page_Source_Param = "page_source_param";

    //协议界面传值
    public static final String Agreement_URL_Param = "agreement_url_param";
    public static final String Agreement_Title_Param = "agreement_title_param";

    //PayResult界面数据 卡信息
    public static final String WithdrawResult_CardInfo_Param = "withdrawresult_cardinfo_param";
    //Select confirm
    public static final String Verify_Amount_Param = "verify_amount_param";
    //验证界面
    public static final String Verify_Fragment_Param = "verify_fragment_param";
    public static final String Select_BankType_Param = "select_banktype_param";

    public static final String Button_Action_Withdraw = "btn_withdraw";
    public static final String Button_Action_Recharge = "btn_recharge";
    public static final String Next_Page_Action = "next_page_action";


    //绑卡界面参数
    public static final String SelectCard_Tool_Key = "selectcard_tool_key";
    public static final String Verify_PassWord_Amount_Param = "verify_password_amount_param";
    public static final String Frist_PassWord_Param = "frist_password_param";
    public static final String Old_PassWord_Param = "old_password_param";
    public static final String Kabin = "kabin";
    /**
     * The value is "certNumber", not the constant name, and that value is the key that is actually
     * written and read.
     */
    public static final String Id_Card_Num = "certNumber";
    public static final String IdCard_Name = "certName";

    public static final String Recharge_Amount_Param = "recharge_amount_param";
    public static final String Recharge_Verify_Param = "recharge_verify_param";

    //绑卡QueryCardBind返回的数据
    public static final String BankName = "bankName";
    /**
     * The value "bank_code" uses snake_case while the keys beside it use camelCase, so it must be
     * matched as written.
     */
    public static final String Bank_Code = "bank_code";
    public static final String Category_Code = "categoryCode";

    //绑卡获取验证码参数
    public static final String Send_Bind_Code_Param = "send_bind_code_param";

}
