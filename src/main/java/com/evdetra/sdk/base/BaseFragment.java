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
 * SDK 界面基类: 布局只创建一次 (initView、initData、initListener 各调一次), 回到前台时成为
 * FragmentSwitchUtils.currentFragment, 仅在前台时接收 DataManager 的 ClassEvent.
 */
public abstract class BaseFragment<P> extends Fragment {

    /** 本界面的根布局 */
    protected View currentView;
    /** 所在的 Activity */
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

    /** 创建前 (此时创建 Presenter) */
    public void onCreateBefore() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();

    /** 标题栏,背景取样式色 */
    public abstract View getHeadView();

    /** 返回键 */
    public abstract void onBackMethod();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    /** DataManager 发出的数据 */
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
    }

    /** 打开本界面时传入的参数 (在界面显示之前调用) */
    public void updateIntent(Bundle bundle) {
    }

    /** 从上层界面返回时带回的参数 */
    public void updateReturn(Bundle bundle) {
    }

    /** 关闭本界面 */
    public void customFinish() {
        FragmentSwitchUtils.customFinish(null);
    }
}
