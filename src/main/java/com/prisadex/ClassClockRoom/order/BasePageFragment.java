package com.prisadex.ClassClockRoom.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.ApiResult;

/**
 * Base of the page fragments. It inflates the layout once, runs the hooks in order (arguments,
 * views, list, data, listeners) and receives the results that GlobalFlags hands on.
 */
public abstract class BasePageFragment extends Fragment {

    protected View rootView;
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page kept for reuse (PageItemFactory) keeps its views; it takes the new screen and
        // listens for results again.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            readArguments();
            bindViews();
            initView();
            setupList();
            initData();
            bindListeners();
            setListeners();
        }
        GlobalFlags.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onPageResumed(this);
    }

    @Override
    public void onDestroy() {
        GlobalFlags.getInstance().unregister(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /** The page name recorded by the analytics counter. */
    public String getPagePath() {
        return getClass().getSimpleName();
    }

    public String getTitle() {
        return null;
    }

    public String getTitleText() {
        return getTitle();
    }

    public void readArguments() {
    }

    protected void bindViews() {
    }

    public void initView() {
    }

    protected void setupList() {
    }

    public void initData() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    /** A result that GlobalFlags hands to every open page. */
    public void handleResult(ApiResult<Object> result) {
    }
}
