/*
 * Hosts three tabs in a RadioGroup and swaps the matching fragment into the content frame when the
 * checked button changes. Fragments are built on first use by FragmentFactory from the tab's
 * position and kept in tabs. Launch and new intents choose the tab and may open the personal
 * center. Each onCreate also posts the app's version name, and handleResult may then show an
 * update dialog. The dialog's chosen URL starts an APK download into the external cache, which
 * onDestroy cancels.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.bean.VersionBean;
import com.prisadex.ClassClockRoom.control.FragmentFactory;
import com.prisadex.ClassClockRoom.fragment.BaseFragment;
import com.prisadex.ClassClockRoom.fragment.ThemeTemplateFragment;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.UrlSelectListener;
import com.prisadex.ClassClockRoom.widget.dialog.VersionUpdateDialog;

import java.io.File;

/**
 * The main screen: the home, topic and experience-course tabs. Screens that come back here
 * choose the tab with their extras; on start it checks for a new version of the app.
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, UrlSelectListener {

    /**
     * The order here is the tab index used by "param_start_fragment", by tabs and by
     * FragmentFactory.createFragment; index 1 is the one onActivityResult treats as
     * ThemeTemplateFragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_theme, R.id.rb_main_course};

    /**
     * Package-private; both are set in onUrlSelected, and DownloadCallback is constructed with
     * this activity.
     */
    ProgressDialog progressDialog;
    HttpHandler<File> downloadTask;
    private final BaseFragment[] tabs = new BaseFragment[TAB_IDS.length];
    private final FragmentFactory fragmentFactory = new FragmentFactory();
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tabs);
        tabGroup.setOnCheckedChangeListener(this);
        // Skipped when the activity is recreated from saved state, so the extras aren't applied
        // twice; for example, a rotation doesn't open the personal center again.
        if (savedInstanceState == null) {
            showExtras(getIntent());
        }
        // The version check runs on every onCreate, recreation included.
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        showExtras(intent);
    }

    /**
     * "param_start_fragment" names the tab; "backhome" returns to the home tab; "person" and
     * "backhome_jump_shopcart" open the personal center over the home tab.
     */
    private void showExtras(Intent intent) {
        int tab = intent.getIntExtra("param_start_fragment", 0);
        // A missing extra or one out of range falls back to the home tab: 5 or -1 becomes 0.
        if (tab < 0 || tab >= TAB_IDS.length) {
            tab = 0;
        }
        // Checking a button fires onCheckedChanged, which builds and shows the tab; checking the
        // button that is already checked doesn't fire it, so the fragment isn't replaced.
        tabGroup.check(TAB_IDS[tab]);
        if (intent.hasExtra("person") || intent.hasExtra("backhome_jump_shopcart")) {
            // Request code 1000 is the one onActivityResult looks for.
            startActivityForResult(new Intent(this, PersonalCenterActivity.class), 1000);
        }
    }

    /** The personal center reports a changed login: the topics tab shows its page for the new user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing reloads unless the reply carries is_login true and the topic tab has already
        // been created; a tab never opened is built fresh later anyway.
        if (requestCode == 1000 && data != null && data.getBooleanExtra("is_login", false)
                && tabs[1] instanceof ThemeTemplateFragment) {
            ((ThemeTemplateFragment) tabs[1]).reloadUrl();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the matching index does anything; replace detaches whichever tab fragment was in
        // the frame.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                if (tabs[i] == null) {
                    tabs[i] = fragmentFactory.createFragment(i);
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_main_content, tabs[i]);
                // Allowing state loss lets this commit run after the state has been saved, for
                // example from onNewIntent, without throwing.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void checkVersion() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_version");
        // The installed version name is sent; versionName returns "0" when the package lookup
        // fails.
        params.addBodyParameter("version", versionName());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.API_URL, params, new MainRequestCallback(this));
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** The version check's reply: offers the new version when there is one. */
    void handleResult(String result) {
        VersionBean version = JsonUtil.fromJson(result, VersionBean.class);
        // An update value of 1 or 2 with non-null data shows the dialog; any other value, or an
        // unparsable reply, shows nothing.
        if (version != null && version.getData() != null && (version.getUpdate() == 1 || version.getUpdate() == 2)) {
            new VersionUpdateDialog(this, version, this).showDialog();
        }
    }

    /** Downloads the new version, then hands it to the installer (DownloadCallback). */
    @Override
    public void onUrlSelected(String url) {
        // The dialog is built and styled here but not shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.downloading));
        // Every download uses the same file name in the external cache directory.
        File target = new File(getExternalCacheDir(), "ClassClockRoom.apk");
        // autoResume is false, so a partial file from an earlier attempt isn't continued.
        downloadTask = new HttpUtils().download(url, target.getAbsolutePath(), false, new DownloadCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The download is cancelled so it doesn't keep running after the screen is gone.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }
}
