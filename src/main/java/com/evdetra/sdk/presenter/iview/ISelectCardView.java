package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardAdapter;

/**
 * 选择提现银行卡
 */
public interface ISelectCardView {
    void notificationListView(SelectCardAdapter adapter);
}
