/*
 * Lists bank card types and hands back the chosen one. queryBanks sends the name through
 * SelectCardTypeHelper; onRefresh keeps the returned list, wraps it in a new SelectCardTypeAdapter
 * on EvdeTraManager.currentActivity and gives it to the view. onItemClick reads the same stored
 * list, so clicks before the first non-null refresh do nothing, and the chosen Brand is put in a
 * bundle under select_banktype_param and passed to FragmentSwitchUtils.customFinish.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.presenter.ISelectCardTypePresenter;
import com.evdetra.sdk.presenter.iview.ISelectCardTypeView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

import java.util.List;

/**
 * @Description: 选择银行卡类型
 **/
public class SelectCardTypePrensenterImpl extends BasePresenterImpl implements ISelectCardTypePresenter {
    private ISelectCardTypeView selectCardTypeView;
    private SelectCardTypeHelper helper;
    private SelectCardTypeAdapter adapter;
    /**
     * Same list the adapter shows, so a clicked position indexes it directly.
     */
    private List<Brand> beans;

    public SelectCardTypePrensenterImpl(ISelectCardTypeView selectCardTypeView) {
        this.selectCardTypeView = selectCardTypeView;
        helper = new SelectCardTypeHelper(this);
    }


    @Override
    public void queryBanks(String bankName) {
        helper.queryBanks(bankName);
    }

    @Override
    public void onRefresh(List<Brand> beans) {
        // A null list is ignored and the previous list and adapter stay; an empty list still
        // replaces them.
        if (beans != null) {
            this.beans = beans;
            adapter = new SelectCardTypeAdapter(EvdeTraManager.currentActivity, beans);
            selectCardTypeView.notificationListView(adapter);
        }
    }

    @Override
    public void onItemClick(int positon) {
        // Only null entries are guarded; the position must lie inside the list or get throws
        // IndexOutOfBoundsException.
        if (beans != null && beans.get(positon) != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("select_banktype_param", beans.get(positon));
            FragmentSwitchUtils.customFinish(bundle);
        }
    }
}
