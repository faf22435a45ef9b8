package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Brand;

/**
 * 绑卡第二步
 */
public interface IBindVerifyView {
    void setCardTypeContent();

    void setBank(Brand brand);

    void finishFragment();
}
