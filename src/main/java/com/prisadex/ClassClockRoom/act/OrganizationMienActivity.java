/*
 * Shows the organization's picture wall in a three-column grid and, in edit mode, adds pictures to
 * it. The first load and every reload post get_organization_info, and processData refills the
 * single pictures list that the adapter holds. Adding a picture takes three requests: uploadFile
 * sends the file with a loading dialog shown, handleUploadResult posts the returned address as a
 * new picture, and handleDataResult reloads the wall. onActivityResult also reloads when another
 * screen returns RESULT_OK with request code 0.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;
import com.prisadex.ClassClockRoom.account.photo.PhotoUploader;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.OrganizationMienAdapter;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.bean.UploadImageBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构风采: the organization's pictures. In edit mode ("type" 2) the last cell adds a picture:
 * it is uploaded, then saved to the organization's pictures.
 */
public class OrganizationMienActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.gv_org_mien)
    private GridView gridView;

    /**
     * After processData this is the same list object as pictures, so both names see the same
     * entries, including the add cell.
     */
    List<MineOrganizationBean.DataEntity.MienEntity> imageList;
    /**
     * "2" turns on edit mode. The value comes from the intent extra and is only compared, never
     * changed.
     */
    String type;
    MineOrganizationBean bean;
    FileDownloadListener photoListener = new OrganizationMienFileCallback(this);
    private OrganizationMienAdapter adapter;
    private final List<MineOrganizationBean.DataEntity.MienEntity> pictures = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_mien;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.org_mien);
    }

    @Override
    public void initIntent() {
        type = getIntent().getStringExtra("type");
        bean = (MineOrganizationBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        // The adapter keeps this list, so pictures is cleared and refilled in place and then
        // redrawn with notifyDataSetChanged.
        adapter = new OrganizationMienAdapter(this, pictures, R.layout.item_organization_mien, 3);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // requestPictures takes its callback as a parameter, so the first load and the reload
        // after an edit can send the same request with different callbacks.
        requestPictures(new OrganizationMienCallback(this));
    }

    /** The organization with its pictures. */
    private void requestPictures(RequestCallBack<String> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_organization_info");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, callback);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        gridView.setOnItemClickListener(new OrganizationMienItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /** The organization with its pictures; in edit mode an add cell follows them. */
    void processData(String json) {
        MineOrganizationBean result = JsonUtil.fromJson(json, MineOrganizationBean.class);
        // A missing or failed reply, or one without data, keeps the current wall and the current
        // bean.
        if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
            return;
        }
        bean = result;
        pictures.clear();
        if (result.getData().getMien() != null) {
            pictures.addAll(result.getData().getMien());
        }
        // In edit mode a MienEntity with an empty address is appended as the last cell. With four
        // pictures the grid shows five cells, the fifth being the add cell.
        if ("2".equals(type)) {
            pictures.add(new MineOrganizationBean.DataEntity.MienEntity(""));
        }
        imageList = pictures;
        adapter.notifyDataSetChanged();
    }

    /** A picture the user picked: it is uploaded first. */
    void uploadFile(File file) {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "upload_image");
        params.addBodyParameter("file", file);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationMienUploadCallback(this, file));
    }

    /** The upload's address is added to the organization's pictures. */
    void handleUploadResult(String json, File file) {
        UploadImageBean upload = JsonUtil.fromJson(json, UploadImageBean.class);
        // A failed upload ends the chain here, so the dialog opened in uploadFile is dismissed
        // here and the local file is kept.
        if (upload == null || !"1".equals(upload.getCode())) {
            LoadingDialog.getInstance().dismiss();
            ContextUtils.showToast(R.string.avatar_upload_failed);
            return;
        }
        // The local file is removed only after the server has accepted the upload.
        file.delete();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "add_organization_mien");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        params.addBodyParameter("pic", upload.getUrl());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationMienDataCallback(this));
    }

    /** The picture is saved: the wall is loaded again. */
    void handleDataResult(String json) {
        // Dismissing first means every save reply closes the dialog, even one that fails to parse.
        LoadingDialog.getInstance().dismiss();
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result != null && "1".equals(result.getCode())) {
            // RESULT_OK tells the caller the pictures changed, even if the following reload fails.
            setResult(RESULT_OK);
            requestPictures(new OrganizationMienLoadCallback(this));
        } else if (result != null) {
            ContextUtils.showToast(result.getMsg());
        }
    }

    /** The wall after an edit. */
    void handleLoadResult(String json) {
        processData(json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUploader is offered the result first. When it returns true the result was its own
        // and nothing else runs here.
        if (PhotoUploader.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Request code 0 with RESULT_OK reloads the wall and passes the change on to this screen's
        // caller.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            requestPictures(new OrganizationMienLoadCallback(this));
        }
    }
}
