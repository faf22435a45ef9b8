/*
 * Process-wide static cache of the account name and three user flags. Values last only while the
 * process lives and are not synchronized. The flags start false and the name starts null.
 */
package com.evdetra.sdk.utils;

/**
 * 缓存类型
 */

public class UserCacheUtil {
    /**
     * 用户名称
     */
    private static String accont_name;

    public static String getAccont_name() {
        return accont_name;
    }

    /**
     * Stores into the field accont_name; the getter returns it unchanged.
     */
    public static void setAccont_name(String account_name) {
        UserCacheUtil.accont_name = account_name;
    }

    /**
     * 是否设了支付密码
     */
    private static boolean isSetPayPassword;

    public static boolean isSetPayPassword() {
        return isSetPayPassword;
    }

    public static void setIsSetPayPassword(boolean isSetPayPassword) {
        UserCacheUtil.isSetPayPassword = isSetPayPassword;
    }

    /**
     * 是否实名认证
     */
    private static boolean isIdCertification = false;

    public static boolean isIdCertification() {
        return isIdCertification;
    }

    public static void setIsIdCertification(boolean isIdCertification) {
        UserCacheUtil.isIdCertification = isIdCertification;
    }

    /**
     * 是否是提现操作
     */
    private static boolean isWithdrawAction = false;

    public static boolean isWithdrawAction() {
        return isWithdrawAction;
    }

    public static void setIsWithdrawAction(boolean isWithdrawAction) {
        UserCacheUtil.isWithdrawAction = isWithdrawAction;
    }
}
