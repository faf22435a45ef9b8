/*
 * Hosts a topic template web page in a WebView, under a header with entries for the personal
 * center and an about page, and with a no-network panel that has a retry button. initViews fills
 * the view fields and the uid. initWebView sets up the WebView and its clients, then either loads
 * the page or shows the panel. setListeners wires the clicks and scroll tracking. Both later steps
 * use fields that initViews assigns, so it has to run first. reloadUrl reads the uid again before
 * loading, so the page follows a changed uid.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.ThemeWebAboutActivity;
import com.prisadex.ClassClockRoom.web.ThemeWebViewClient;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.ObservableWebView;

/**
 * 专题模版
 */

public class ThemeTemplateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Covers the web content in default_color, but initViews sets its background alpha to 0, so it
     * starts fully see-through.
     */
    View overlayView;
    TextView titleView;
    ImageView avatarView;
    FrameLayout webContainer;
    ObservableWebView webView;
    LinearLayout headerLayout;
    RelativeLayout noNetworkLayout;
    private Button retryButton;
    private RelativeLayout mineLayout;
    private RelativeLayout aboutLayout;
    /**
     * Sent as the uid query parameter: empty when StringUtil.getUid() returns "-1", otherwise that
     * uid. initViews and reloadUrl both recompute it.
     */
    private String userId;
    private WebSettings webSettings;

    @Override
    protected void initViews() {
        // 确定显示的用户ID
        if ("-1".equals(StringUtil.getUid())) {
            userId = "";
        } else {
            userId = StringUtil.getUid();
        }

        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        mineLayout = (RelativeLayout) rootView.findViewById(R.id.mine_layout);
        avatarView = (ImageView) rootView.findViewById(R.id.mine_icon);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.about_layout);
        webView = (ObservableWebView) rootView.findViewById(R.id.theme_webview);
        noNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.no_network_layout);
        retryButton = (Button) rootView.findViewById(R.id.bt_reload);
        webContainer = (FrameLayout) rootView.findViewById(R.id.webview_layout);
        titleView = (TextView) rootView.findViewById(R.id.title);
        overlayView = rootView.findViewById(R.id.view_overlay);

        headerLayout.setBackgroundResource(R.drawable.theme_tobbar_gradient_bg);

        // 将Webview的容器的背景，设置为透明的底色
        webContainer.setBackgroundColor(ContextUtils.getColor(R.color.transparent));
        // mutate() gives this background its own drawable state, so setting alpha 0 changes only
        // this view and not other drawables sharing that state.
        webContainer.getBackground().mutate().setAlpha(0);

        overlayView.setBackgroundColor(ContextUtils.getColor(R.color.default_color));
        overlayView.getBackground().mutate().setAlpha(0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Charset the WebView uses to decode pages that declare none.
        webSettings.setDefaultTextEncodingName("GBK");
        final ThemeWebViewClient webViewClient = new ThemeWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ThemeWebChromeClient(ThemeTemplateFragment.this));
        webViewClient.bindWebView(webView);
        webViewClient.setCallback(new ThemeWebViewCallback(ThemeTemplateFragment.this));

        // When offline, nothing is loaded and the panel is shown instead; the retry button repeats
        // this same check.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // With uid "42" the request is THEME_TEMPLATE_URL followed by "?uid=42"; with an empty
            // uid it ends in "?uid=".
            webView.loadUrl(ApiUrls.THEME_TEMPLATE_URL+ "?uid=" + userId);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        mineLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // Set after initViews has found webView, because this call dereferences it.
        webView.setOnScrollChangeListener(new ThemeScrollListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme_template;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_layout:
                // 个人中心
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_004");
                // Started through the host activity with request code 1000, so the result goes to
                // that activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(new Intent(ContextUtils.getAppContext(), PersonalCenterActivity.class), 1000);
                break;
            case R.id.about_layout:
                // 关于页面
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_005");
                Intent intent = new Intent(getActivity(), ThemeWebAboutActivity.class);
                // The extra's key is read from the view_switch string resource, and its value is
                // 23.
                intent.putExtra(ContextUtils.getString(R.string.view_switch), 23);
                startActivity(intent);
                break;
            case R.id.bt_reload:
                // 重新载入网页链接
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    noNetworkLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(ApiUrls.THEME_TEMPLATE_URL+ "?uid=" + userId);
                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }

    /**
     * 界面重新加载
     */
    public void reloadUrl() {
        // 确定显示的用户ID
        if ("-1".equals(StringUtil.getUid())) {
            userId = "";
        } else {
            userId = StringUtil.getUid();
        }
        // Unlike initWebView, this neither checks the network nor toggles the panel, so it loads
        // even while the panel is showing and the WebView is hidden.
        webView.loadUrl(ApiUrls.THEME_TEMPLATE_URL + "?uid=" + userId);
    }


}
