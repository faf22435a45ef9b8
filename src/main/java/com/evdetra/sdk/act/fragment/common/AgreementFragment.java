/*
 * Shows a web page chosen by the caller inside a WebView, under a header with a title and a back
 * control. updateIntent reads the page address and title from the argument bundle, and initView
 * finds the views and configures the WebView. initData then loads the address and sets the title.
 * initListener keeps link navigation inside the view and wires the back control to customFinish,
 * while the presenter built in onCreateBefore reaches the base class through setPresenter.
 */
package com.evdetra.sdk.act.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IAgreementPresenter;
import com.evdetra.sdk.presenter.impl.AgreementPresenterImpl;
import com.evdetra.sdk.presenter.iview.IAgreementView;
import com.evdetra.sdk.utils.KeyBoardManager;

public class AgreementFragment extends BaseFragment<AgreementPresenterImpl> implements IAgreementView {
    private LinearLayout ll_head;//head布局
    private WebView eju_agreement_webview;

    private String url;
    private String title;
    private IAgreementPresenter presenter;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it is null until onCreateBefore has run.
        presenter = new AgreementPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_agreement_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        head_title = currentView.findViewById(R.id.head_title);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);
        ll_head = currentView.findViewById(R.id.ll_head);
        eju_agreement_webview = currentView.findViewById(R.id.eju_agreement_webview);
        WebSettings webSettings = eju_agreement_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK. LOAD_NO_CACHE on the next line makes
        // every load go to the network instead of the WebView cache.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        // url and title are only set by updateIntent, and only from a non-null bundle; while they
        // are null nothing is loaded and the layout's own title text is kept.
        if (url != null) {
            eju_agreement_webview.loadUrl(url);
        }
        if (title != null) {
            head_title.setText(title);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        eju_agreement_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // A missing key yields null, which initData treats as nothing to show; a value stored
            // under this key that is not a String would fail the cast.
            url = (String) bundle.get("agreement_url_param");
            title = (String) bundle.get("agreement_title_param");
        }
    }
}
