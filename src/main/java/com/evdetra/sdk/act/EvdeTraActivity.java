/*
 * Host activity for the SDK's fragment screens. onCreateBefore builds the presenter that
 * setPresenter hands to the base class, and initData opens the first screen through
 * FragmentSwitchUtils with Out_Sdk_Param. The back key goes to the current fragment instead of
 * closing the activity. finish clears the manager's screen config and the DataManager data before
 * the activity closes.
 */
package com.evdetra.sdk.act;

import android.view.KeyEvent;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragmentActivity;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.IEvdeTraPresenter;
import com.evdetra.sdk.presenter.impl.EvdeTraPresenterImpl;
import com.evdetra.sdk.presenter.iview.IEvdeTraView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;

/**
 * 入口
 */
public class EvdeTraActivity extends BaseFragmentActivity<EvdeTraPresenterImpl> implements IEvdeTraView {

    private IEvdeTraPresenter iEvdeTraPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null if asked for before this method has
        // run.
        iEvdeTraPresenter = new EvdeTraPresenterImpl(this);
    }

    @Override
    public void initIntent() {
        super.initIntent();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        FragmentSwitchUtils.OpenAccountSuccessSkip(EvdeTraManager.Out_Sdk_Param);
    }

    @Override
    public IBasePresenter setPresenter() {
        return iEvdeTraPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back press is always consumed here, so any closing or navigation is left to
                // the current fragment's onBackMethod.
                FragmentSwitchUtils.currentFragment.onBackMethod();
                isBack = true;
                break;

            default:
                isBack = super.onKeyDown(keyCode, event);
                break;
        }

        return isBack;
    }

    @Override
    public void finish() {
        // The keyboard is closed while the window still exists, and the shared state is cleared
        // before super.finish ends the activity.
        KeyBoardManager.closeKeyBoard(this);
        EvdeTraManager.getInstance().cleanManager();
        DataManager.getInstance().cleanData();
        super.finish();
    }
}
