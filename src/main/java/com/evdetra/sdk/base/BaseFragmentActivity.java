/*
 * Gives the SDK's activities a fixed start-up order, and keeps EvdeTraManager.currentActivity
 * pointing at whichever one was last created or resumed.
 */
package com.evdetra.sdk.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Base of the SDK activity: becomes EvdeTraManager.currentActivity, then runs onCreateBefore,
 * setContentView(setContentViewId()), initIntent, initView and initData in turn.
 */
public abstract class BaseFragmentActivity<P> extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so anything that reads currentActivity during them already
        // sees this activity.
        EvdeTraManager.currentActivity = this;
        onCreateBefore();
        // The layout is set after onCreateBefore and before initView, so views exist by the time
        // initView runs.
        setContentView(setContentViewId());
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because creating another activity replaces the value, and returning to
        // this one must restore it.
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
