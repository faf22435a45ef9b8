/*
 * Shows the installed version and asks the server whether a newer one exists.
 * handleVersionResponse shows an update dialog when the server offers one; choosing a link calls
 * onUrlSelected, which starts the download into the app's external cache.
 * MoreVersionDownloadCallback receives the result of the download. The download handle is kept so
 * onDestroy can cancel it if the screen closes first.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.VersionBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.UrlSelectListener;
import com.prisadex.ClassClockRoom.widget.dialog.VersionUpdateDialog;

import java.io.File;

/**
 * 版本信息: the installed version, and a check for a newer one that can be downloaded and installed.
 */
public class PersonalCenter_MoreVersionActivity extends BaseActivity implements View.OnClickListener, UrlSelectListener {

    @ViewInject(R.id.tv_version_current)
    private TextView currentText;

    ProgressDialog progressDialog;
    HttpHandler<File> downloadTask;
    private String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_more_version;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_version);
    }

    @Override
    protected void initData() {
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, "0" is shown and sent, which any newer version on
            // the server exceeds.
            versionName = "0";
        }
        currentText.setText(getString(R.string.version_current, versionName));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_version_check).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_version_check:
                RequestParams params = new RequestParams();
                params.addBodyParameter("action", "get_version");
                // The server compares against the installed version sent here.
                params.addBodyParameter("version", versionName);
                new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.API_URL, params, new MoreVersionCallback(this));
                break;
            default:
                break;
        }
    }

    /** update 1 or 2: a newer version is offered; otherwise this one is the newest. */
    void handleVersionResponse(String result) {
        VersionBean version = JsonUtil.fromJson(result, VersionBean.class);
        // An update code of 1 or 2 with data opens the dialog; other codes with a readable answer
        // show the newest-version note.
        if (version != null && version.getData() != null && (version.getUpdate() == 1 || version.getUpdate() == 2)) {
            new VersionUpdateDialog(this, version, this).showDialog();
        } else if (version != null) {
            ContextUtils.showToast(R.string.version_newest);
        }
    }

    /** Downloads the new version, then hands it to the installer (MoreVersionDownloadCallback). */
    @Override
    public void onUrlSelected(String url) {
        progressDialog = new ProgressDialog(this);
        // A horizontal bar, so the download's progress can be shown as a share of the file.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.downloading));
        // A fixed file name, so each download replaces the one before.
        File target = new File(getExternalCacheDir(), "ClassClockRoom.apk");
        // The false argument turns off resuming from a partial file, so every download starts from
        // the first byte.
        downloadTask = new HttpUtils().download(url, target.getAbsolutePath(), false, new MoreVersionDownloadCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            // Cancels a running download so its callback does not reach a closed screen.
            downloadTask.cancel();
        }
        super.onDestroy();
    }
}
