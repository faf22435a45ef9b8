package com.evdetra.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the SDK screens: the layout is made once (initView, initData, initListener run once);
 * back in front it becomes FragmentSwitchUtils.currentFragment, and it receives DataManager's
 * ClassEvents only while in front.
 */
public abstract class BaseFragment<P> extends Fragment {

    /** This screen's root view */
    protected View currentView;
    /** The activity it runs in */
    protected Context fatherContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fatherContext = getActivity();
        onCreateBefore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (currentView == null) {
            currentView = inflater.inflate(setContentViewId(), container, false);
            initView();
            View head = getHeadView();
            if (head != null && EvdeTraManager.getInstance().getBuilder() != null) {
                head.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
            }
            initData();
            initListener();
        } else if (currentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        }
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentSwitchUtils.currentFragment = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassEvent(ClassEvent<BaseModel> event) {
        onRefreshEvent(event);
    }

    /** Before creation (the presenter is made here) */
    public void onCreateBefore() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();

    /** The title bar; its background takes the style colour */
    public abstract View getHeadView();

    /** The back key */
    public abstract void onBackMethod();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    /** Data that DataManager posts */
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
    }

    /** The arguments this screen is opened with (called before it shows) */
    public void updateIntent(Bundle bundle) {
    }

    /** The values a screen above hands back on return */
    public void updateReturn(Bundle bundle) {
    }

    /** Closes this screen */
    public void customFinish() {
        FragmentSwitchUtils.customFinish(null);
    }
}
