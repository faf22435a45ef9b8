/*
 * Fragment shell that wires a DepositPresenterImpl into the base fragment lifecycle and exposes
 * ll_head as its header. The presenter is built in onCreateBefore so setPresenter has one to
 * return, and the header view is non-null only after initView has looked it up; back handling and
 * data loading do nothing here.
 */
package com.evdetra.sdk.act.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IDepositPresenter;
import com.evdetra.sdk.presenter.impl.DepositPresenterImpl;
import com.evdetra.sdk.presenter.iview.IDepositView;

public class DepositFragment extends BaseFragment<DepositPresenterImpl> implements IDepositView {

    private IDepositPresenter presenter;

    private LinearLayout ll_head;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new DepositPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_deposit_fragment;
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
    }

    @Override
    public void initData() {

    }
}
