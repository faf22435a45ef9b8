/*
 * Callbacks a withdraw screen implements to show the selected bank card, a no-card state, the
 * amount and the balance.
 */
package com.evdetra.sdk.presenter.iview;

public interface IWithdrawView {
    void notificationBankChange(String bankName,String cardNumber,String bankCode);
    void notificationNoCard();
    void setWithdrawAmount(String amount);
    void setBalanceValue(String value);
}
