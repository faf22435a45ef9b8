/*
 * View side of the second binding step: it sets the card type text and the chosen bank, and closes
 * itself.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Brand;

/**
 * Card binding, step 2
 */
public interface IBindVerifyView {
    void setCardTypeContent();

    void setBank(Brand brand);

    void finishFragment();
}
