package com.evdetra.sdk.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evdetra.sdk.EvdeTraManager;

/**
 * SDK Activity 基类: 成为 EvdeTraManager.currentActivity, 然后依次 onCreateBefore、
 * setContentView(setContentViewId())、initIntent、initView、initData.
 */
public abstract class BaseFragmentActivity<P> extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvdeTraManager.currentActivity = this;
        onCreateBefore();
        setContentView(setContentViewId());
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EvdeTraManager.currentActivity = this;
    }

    public void onCreateBefore() {
    }

    public void initIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();
}
