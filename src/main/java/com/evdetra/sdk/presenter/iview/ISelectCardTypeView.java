package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;

/**
 * 选择银行
 */
public interface ISelectCardTypeView {
    void notificationListView(SelectCardTypeAdapter adapter);
}
