/*
 * Fragment that shows one text value delivered through the IndexView callback, with an
 * IndexPresenterImpl created in onCreateBefore and handed to the base class through setPresenter.
 * Refresh events of type 1 carry a ResultAccount that is passed to the presenter's onRefresh,
 * while other event types only reach the base handling.
 */
package com.evdetra.sdk.act.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IndexPresenter;
import com.evdetra.sdk.presenter.impl.IndexPresenterImpl;
import com.evdetra.sdk.presenter.iview.IndexView;
import com.evdetra.sdk.utils.event.ClassEvent;

public class IndexFragment extends BaseFragment<IndexPresenterImpl> implements IndexView {
    IndexPresenter indexPresenter;
    private LinearLayout ll_head;
    private TextView ceshi;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        indexPresenter = new IndexPresenterImpl(this);
    }


    @Override
    public int setContentViewId() {
        return R.layout.evdetra_index_fragment;

    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        ceshi = (TextView) currentView.findViewById(R.id.ceshi);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> baseModelClassEvent) {
        super.onRefreshEvent(baseModelClassEvent);
        /**
         * 将返回的类型做强制转换,
         * 进行相对应的操作
         */
        if (baseModelClassEvent.getType() == 1) {
            // The cast assumes type 1 events hold a ResultAccount; other data under that type
            // would throw ClassCastException.
            ResultAccount data = (ResultAccount) baseModelClassEvent.getData();
            indexPresenter.onRefresh(data);
        }
    }

    @Override
    public IBasePresenter setPresenter() {
        return indexPresenter;
    }

    @Override
    public void setBalanceValue(String value) {
        // Writes to the ceshi view looked up in initView, so it must not be called before the view
        // is set up.
        ceshi.setText(value);
    }
}
