package com.prisadex.ClassClockRoom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab fragments. The layout is inflated once into rootView and kept, so a fragment
 * that comes back shows the same view; then the hooks run: views, web view, listeners, data.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            initViews();
            initWebView();
            bindEvents();
            setListeners();
        }
        loadData();
        return rootView;
    }

    public abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initWebView() {
    }

    public void bindEvents() {
    }

    public void setListeners() {
    }

    protected void loadData() {
    }
}
