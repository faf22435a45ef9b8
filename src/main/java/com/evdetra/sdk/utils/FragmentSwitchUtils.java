/*
 * Navigates fragments inside the current EvdeTraManager activity's R.id.evdetra_content container.
 * Forward moves create a fragment from a page number through FragmentManagerFactory, replace the
 * container and push a back-stack entry named by the fragment's class. Back moves either pop one
 * entry or pop down to a named entry. A BackStack listener then passes a result Bundle to the
 * static currentFragment. That static is shared with both listener classes and is set only when a
 * fragment is pushed.
 */
package com.evdetra.sdk.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;

/**
 * Framgment界面切换
 */

public class FragmentSwitchUtils {
    /**
     * 当前界面
     */
    public static BaseFragment currentFragment;

    /**
     * 界面跳转
     *
     * @param currentFragment 当前Fragment
     */
    private static void changeFragment(BaseFragment currentFragment, Bundle bundle) {
        // switchFragment passes null here and hands its bundle through updateIntent instead, so
        // existing arguments are not overwritten.
        if (bundle != null) {
            currentFragment.setArguments(bundle);
        }
        FragmentSwitchUtils.currentFragment = currentFragment;
        FragmentTransaction transaction = ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.evdetra_content, currentFragment);
        //设置动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The entry name is the fragment's class name. hasFragmentAddPop and popBackStackImmediate
        // look entries up by this name, so one class maps to one findable name.
        transaction.addToBackStack(currentFragment.getClass().getName());
        // commitAllowingStateLoss still commits after the activity has saved its state. That
        // avoids an exception, but the change is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /***
     * 切换界面
     * @param resultPage 下一Fragment 编号
     */
    public static void switchFragment(int resultPage, Bundle bundle) {
        // A resultPage of 1000 makes this a no-op. A null fragment from the factory also leaves
        // the screen unchanged.
        if (resultPage != 1000) {
            BaseFragment baseFragment = FragmentManagerFactory.Builder().createFragment(resultPage, true);
            if (baseFragment != null) {
                baseFragment.updateIntent(bundle);
                FragmentSwitchUtils.changeFragment(baseFragment, null);
            }
        }
    }

    /**
     * 清除当前Fragment栈顶界面
     */
    public static void customFinish(Bundle bundle) {
        // The keyboard is closed before the screen changes. With one or no back-stack entries, the
        // whole activity finishes and no result is delivered.
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
        //如果是栈顶界面
        if (((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            EvdeTraManager.currentActivity.finish();
        } else {
            ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStack();
            //监听
            ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().addOnBackStackChangedListener(new BackStackReturnListener(bundle));
        }
    }

    /**
     * 移除顶部界面 界面跳转
     *
     * @param resultPage 下一Fragment
     * @param bundle     参数
     */
    public static void clearTopChangeFragment(int resultPage, Bundle bundle) {
        clearTopChangeFragment(resultPage, bundle, true);
    }

    /**
     * 移除顶部界面 界面跳转到之前存在栈的Fragment界面
     *
     * @param resultPage   下一Fragment
     * @param bundle       参数
     * @param updateReturn 是否要返回值
     */
    private static void clearTopChangeFragment(int resultPage, Bundle bundle, boolean updateReturn) {
        // The fragment built here is used only for its class name. If no entry has that name, one
        // is pushed first; otherwise the existing entry is reused. The listener is registered
        // before the pop so the pop triggers it. Flag 0 pops only the entries above the named one,
        // leaving it on top.
        if (resultPage != 1000) {
            KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
            BaseFragment baseFragment = FragmentManagerFactory.Builder().createFragment(resultPage);
            if (!hasFragmentAddPop(baseFragment.getClass().getName())) {
                switchFragment(resultPage, bundle);
            }
            //监听
            ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().addOnBackStackChangedListener(new BackStackReturnAndRemoveListener(bundle, updateReturn));
            //移除之前界面
            ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStackImmediate(baseFragment.getClass().getName(), 0);
        }
    }

    /**
     * Scans back-stack entries from the bottom. It returns true at the first entry whose name
     * equals fragmentName, and false for an empty stack.
     */
    private static boolean hasFragmentAddPop(String fragmentName) {
        boolean isSave=false;
        int backStackEntryNum = ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryNum; i++) {
            FragmentManager.BackStackEntry backStackEntry = ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryAt(i);
            if (backStackEntry.getName().equals(fragmentName)) {
               isSave=true;
               break;
            }
        }
        return isSave;
    }

    /**
     * 开户通道开户成功后界面跳转
     *
     * @param channelCode
     */
    public static void OpenAccountSuccessSkip(int channelCode) {
        // Reads the target page from the config builder; a null builder or a page of -1 does
        // nothing. Target 1003 requires the builder to be a SelectPayConfig, because its body and
        // sign are copied into the bundle.
        IBaseBuilder iBaseBuilder = EvdeTraManager.getInstance().getConfigBuilder();
        if (iBaseBuilder != null) {
            int resultFragment = iBaseBuilder.getFragmentName();
            if (resultFragment != -1) {
                Bundle bundle = null;
                if (resultFragment == 1003 && iBaseBuilder != null) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                    bundle.putString("selectpay_body_param", ((SelectPayConfig) iBaseBuilder).getBody());
                    bundle.putString("selectpay_sign_param", ((SelectPayConfig) iBaseBuilder).getSign());
                }
                // Targets 1616, 1618, 1002 and 1004 get only page_source_param = 1000; other
                // targets get a null bundle. For example, target 1002 with channel 5 pushes page
                // 1002 with {page_source_param: 1000}.
                if ((resultFragment == 1616 || resultFragment == 1618) && iBaseBuilder != null) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }
                if (resultFragment == 1002 && iBaseBuilder != null) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }
                if (resultFragment == 1004 && iBaseBuilder != null) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }
                // Channel 1212 pops back to an existing page without calling updateReturn. Every
                // other channel pushes the target page.
                if (1212 == channelCode) {
                    FragmentSwitchUtils.clearTopChangeFragment(resultFragment, bundle, false);
                } else {
                    FragmentSwitchUtils.switchFragment(resultFragment, bundle);
                }
            }
        }
    }
}
