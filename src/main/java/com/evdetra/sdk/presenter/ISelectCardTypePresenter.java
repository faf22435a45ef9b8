/*
 * Declares the bank chooser's presenter: querying banks by tool code, refreshing with a Brand
 * list, and handling a row click.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Brand;

import java.util.List;

/**
 * Choose a bank
 */
public interface ISelectCardTypePresenter extends IBasePresenter {
    void queryBanks(String toolCode);

    void onRefresh(List<Brand> brands);

    void onItemClick(int position);
}
