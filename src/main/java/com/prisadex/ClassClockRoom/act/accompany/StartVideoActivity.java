/*
 * Plays a live camera stream for an accompany read session, next to a web page and the session's
 * name and address. The video SDK context is created in onCreate. initIntent reads the session,
 * initView and initListener wire up the web view and the controls, and initData loads the page and
 * the details. The play controls switch between startStream and stopStream. startStream first
 * opens the local player on playPort through openAndPlay, then asks the SDK for the live stream of
 * the session's camera id. stopStream and stopPlayback undo both halves. OrientationHelper
 * switches between portrait and full screen through onCancel and onConfirm. onDestroy logs out and
 * destroys the SDK context.
 */
package com.prisadex.ClassClockRoom.act.accompany;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.Enc_Channel_Info_Ex_t;
import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.fMediaDataCallback;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.web.CustomWebViewClient;
import com.prisadex.ClassClockRoom.listener.ActionListener;
import com.prisadex.ClassClockRoom.social.share.ShareDialog;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.OrientationHelper;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

public class StartVideoActivity extends BaseActivity implements View.OnClickListener, ActionListener {

    @ViewInject(R.id.titleText)
    private TextView titleText;
    @ViewInject(R.id.backButton)
    private ImageView backButton;
    @ViewInject(R.id.shareButton)
    private ImageView shareButton;
    @ViewInject(R.id.bookNowLayout)
    private RelativeLayout bookLayout;

    @ViewInject(R.id.surfaceView)
    SurfaceView surfaceView;
    @ViewInject(R.id.progressBar)
    ProgressBar progressBar;
    @ViewInject(R.id.coverImage)
    private ImageView coverImage;
    @ViewInject(R.id.playButton)
    private ImageView playButton;
    @ViewInject(R.id.controlIcon)
    private ImageView controlIcon;
    @ViewInject(R.id.orientationButton)
    private ImageView orientationButton;
    @ViewInject(R.id.nameText)
    private TextView nameText;
    @ViewInject(R.id.addressText)
    private TextView addressText;
    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.fullScreenLayout)
    private RelativeLayout fullscreenLayout;
    @ViewInject(R.id.portraitLayout)
    private LinearLayout portraitLayout;
    @ViewInject(R.id.videoLayout)
    private RelativeLayout videoLayout;
    @ViewInject(R.id.infoLayout)
    private RelativeLayout infoLayout;

    private WebSettings webSettings;
    /**
     * True when prefs say the user is logged in; savedPassword is read only in that case.
     */
    private boolean hasSavedPassword;
    private String savedPassword;
    private OrientationHelper popupHelper;
    int mode;
    /**
     * Set by onCancel and onConfirm. The back key checks it so that it leaves full screen before
     * it leaves the page.
     */
    private int orientation;
    /**
     * Filled by initPlayer from PLAYGetFreePort and is 0 until then; every local player call uses
     * this port.
     */
    int playPort = 0;// 视频播放端口
    AccompanyRead accompanyRead;

    /**
     * Static, so it is shared by every instance. DPSDK_Create fills it, and its nReturnValue is
     * what getLoginHandle, logout and DPSDK_Destroy pass back to the SDK.
     */
    static Return_Value_Info_t returnValueInfo = new Return_Value_Info_t();
    /**
     * Static login flag. getLoginHandle returns the SDK value only while this is 1, and logout
     * resets it to 0 when the SDK logout succeeds.
     */
    static long loginHandle = 0;
    /**
     * Timeout value passed to the SDK calls that open and close the live stream.
     */
    private int timeout = 30000;
    /**
     * Sequence number returned by DPSDK_GetRealStream; stopStream closes the stream by this value.
     */
    private int realStreamSeq = 0;
    /**
     * Receives stream data from the SDK. It is created in initPlayer, so initPlayer must have run
     * before startStream requests a stream.
     */
    private fMediaDataCallback mediaCallback;
    /**
     * Camera id bytes taken from the session. startStream copies them into the request, so they
     * must be set and must fit in szCameraId.
     */
    private byte[] videoIdBytes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK context is created before super.onCreate, so it already exists when the
        // superclass's create work runs.
        IDpsdkCore.DPSDK_Create(1, returnValueInfo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_video;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, accompanyRead and videoIdBytes stay null and initData skips
            // the details and the data load.
            accompanyRead = intent.getParcelableExtra("param_string_accompanyread_info");
            if (accompanyRead != null) {
                videoIdBytes = accompanyRead.getVideo_id().getBytes();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // GBK is used for pages that do not declare their own encoding.
        webSettings.setDefaultTextEncodingName("GBK");
        webView.setWebViewClient(new CustomWebViewClient());

        popupHelper = new OrientationHelper(this);
        popupHelper.setAutoRotate(false);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bookLayout.setOnClickListener(this);
        controlIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);
        // The activity acts as the helper's callback, so orientation switches arrive in onCancel
        // and onConfirm.
        popupHelper.setCallback(this);
    }

    @Override
    public void initData() {
        titleText.setText(ContextUtils.getString(R.string.title_book_to_read));
        // The web page loads in every case; the name, address and LoadDataTask run only when the
        // intent carried a session.
        loadVideoPage();
        if (accompanyRead != null) {
            nameText.setText(accompanyRead.getName());
            addressText.setText(accompanyRead.getAddress());
            new LoadDataTask(this).execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                exitPlayback();
                break;
            case R.id.orientationButton:
                popupHelper.toggleOrientation();
                break;
            case R.id.bookNowLayout:
                if (accompanyRead != null) {
                    ShareDialog.getInstance().setShareType(2).setContent(accompanyRead.getName()).setLinkTitle(accompanyRead.getStartTimeStr()).setLinkSummary(accompanyRead.getEndTimeStr()).setLinkImage(accompanyRead.getVideo_password()).setLinkUrl(accompanyRead.getVideo_id()).toggle();
                }
                break;
            case R.id.shareButton:
                popupHelper.toggleOrientation();
                break;
            case R.id.playButton:
            case R.id.controlIcon:
                // streamingFlag decides the action, so the play button and the control icon share
                // one toggle.
                if (streamingFlag) {
                    stopStream();
                } else {
                    startStream();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reserves a free player port, attaches a SurfaceCallback to the video surface and creates the
     * media callback; startStream needs both playPort and mediaCallback to be set here.
     */
    final void initPlayer() {
        playPort = IPlaySDK.PLAYGetFreePort();
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        mediaCallback = new MediaDataCallback(this);
    }

    /**
     * The SDK stream is requested only after the local player opened. If the open fails, nothing
     * else happens and no message is shown.
     */
    private void startStream() {
        if (openAndPlay()) {
            try {
                Return_Value_Info_t returnValueInfo = new Return_Value_Info_t();
                Get_RealStream_Info_t getRealStreamInfo = new Get_RealStream_Info_t();
                // Copies the camera id into the request's fixed-size buffer; videoIdBytes must be
                // non-null and no longer than szCameraId.
                System.arraycopy(videoIdBytes, 0, getRealStreamInfo.szCameraId, 0, videoIdBytes.length);
                getRealStreamInfo.nMediaType = 3;
                getRealStreamInfo.nRight = 1;
                getRealStreamInfo.nStreamType = 1;
                getRealStreamInfo.nTransType = 1;

                Enc_Channel_Info_Ex_t enc_Channel_Info_Ex_t = new Enc_Channel_Info_Ex_t();
                int result = IDpsdkCore.DPSDK_GetChannelInfoById(getLoginHandle(), videoIdBytes, enc_Channel_Info_Ex_t);

                result = IDpsdkCore.DPSDK_GetRealStream(getLoginHandle(), returnValueInfo, getRealStreamInfo,
                        mediaCallback, timeout);

                // The SDK returns 0 on success, unlike the local player calls, which return
                // non-zero. On 0 the stream's sequence is kept for stopStream and the loading
                // state is shown; any other code closes the local player again through
                // stopPlayback.
                if (result == 0) {
                    showPlaying();
                    realStreamSeq = returnValueInfo.nReturnValue;
                    streamingFlag = true;
                } else {
                    // This one result code also shows the channel error string before the cleanup.
                    if (1000557 == result) {
                        ContextUtils.showToast(R.string.dpsdk_nchnmax_error);
                    }
                    streamingFlag = false;
                    stopPlayback();
                }
            } catch (Exception e) {
                // Exceptions are only printed, and streamingFlag keeps its previous value.
                e.printStackTrace();
            }
        }
    }

    /**
     * True while a live stream is taken to be open; it decides whether the play controls start or
     * stop.
     */
    private boolean streamingFlag = false;

    /**
     * Closes the SDK stream by its sequence, then stops the local player whatever the SDK
     * returned. On a non-zero result streamingFlag stays true, so the next tap tries to stop
     * again.
     */
    private void stopStream() {
        int result = IDpsdkCore.DPSDK_CloseRealStreamBySeq(getLoginHandle(), realStreamSeq, timeout);

        if (result == 0) {
            streamingFlag = false;
            stoppedFlag = false;
        } else {
            streamingFlag = true;
            stoppedFlag = true;
        }
        stopPlayback();
    }

    /**
     * Set to true only when closing the stream failed, and reset to false when a close succeeds.
     */
    boolean stoppedFlag = false;

    /**
     * Resets the controls first. Then it stops shared sound, playback and the stream on playPort,
     * which is the reverse of the order in openAndPlay. Errors are only printed.
     */
    private void stopPlayback() {
        showStopped();
        try {
            IPlaySDK.PLAYStopSoundShare(playPort);
            IPlaySDK.PLAYStop(playPort);
            IPlaySDK.PLAYCloseStream(playPort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stream with a buffer size of 1024 * 1500 = 1,536,000, starts playback on the
     * surface, then starts shared sound. Each step succeeds when it returns non-zero. A failed
     * step undoes the earlier ones, so false leaves nothing open. A null surface also returns
     * false.
     */
    private boolean openAndPlay() {
        if (null != surfaceView) {
            if (IPlaySDK.PLAYOpenStream(playPort, null, 0, 1024 * 1500) != 0) {
                if (IPlaySDK.PLAYPlay(playPort, surfaceView) != 0) {
                    if (IPlaySDK.PLAYPlaySoundShare(playPort) != 0) {
                        return true;
                    } else {
                        IPlaySDK.PLAYStop(playPort);
                        IPlaySDK.PLAYCloseStream(playPort);
                    }
                } else {
                    IPlaySDK.PLAYCloseStream(playPort);
                }
            }
        }
        return false;
    }

    /**
     * Hides the cover and the play button and shows the progress bar while the stream starts; the
     * control icon switches to pause.
     */
    private void showPlaying() {
        coverImage.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        controlIcon.setImageResource(R.drawable.ng_icon_pause);
    }

    private void showStopped() {
        playButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        controlIcon.setImageResource(R.drawable.ng_icon_play);
    }

    /**
     * Returns the SDK value only while loginHandle is 1; otherwise the stream calls get 0.
     */
    private static int getLoginHandle() {
        if (loginHandle == 1) {
            return returnValueInfo.nReturnValue;
        }
        return 0;
    }

    /**
     * Logs out only when loginHandle is non-zero. The flag is cleared only when the SDK returns 0,
     * so after a failed logout it stays set.
     */
    private void logout() {
        if (loginHandle != 0) {
            int result = IDpsdkCore.DPSDK_Logout(returnValueInfo.nReturnValue, 30000);
            if (result == 0) {
                loginHandle = 0;
            }
        }
    }

    /**
     * Switches to landscape: sets the window full screen, enlarges the video, and records the
     * orientation so the back key can return to portrait first.
     */
    @Override
    public void onCancel() {
        if (videoLayout != null) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreen(true);
        }
    }

    /**
     * Switches back to portrait: clears the full screen window flag and restores the portrait
     * sizes.
     */
    @Override
    public void onConfirm() {
        if (videoLayout != null) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreen(false);
        }
    }

    /**
     * Does nothing unless all four layouts are bound. Full screen swaps the portrait layout for
     * the full-screen one and sizes the video to the display metrics, for example 1080 x 1920.
     * Portrait gives the video the full width and the start_video height dimension.
     */
    private void setFullScreen(boolean isFullScreen) {
        if (portraitLayout != null && fullscreenLayout != null && videoLayout != null && infoLayout != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (isFullScreen) {
                portraitLayout.setVisibility(View.GONE);
                fullscreenLayout.setVisibility(View.VISIBLE);
                orientationButton.setImageResource(R.drawable.detail_icon_portrait);
                resizeView(videoLayout, dm.widthPixels, dm.heightPixels);
                resizeView(infoLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
                        ContextUtils.getDimensionPixelSize(R.dimen.activity_detail_webview_width_landscape));
            } else {
                portraitLayout.setVisibility(View.VISIBLE);
                fullscreenLayout.setVisibility(View.GONE);
                orientationButton.setImageResource(R.drawable.detail_icon_full);
                resizeView(videoLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
                        ContextUtils.getDimensionPixelSize(R.dimen.activity_start_video_height));
                resizeView(infoLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
                        ContextUtils.getDimensionPixelSize(R.dimen.activity_detail_webview_width));
            }
        }
    }

    /**
     * Chooses the LayoutParams class from the parent's type, treating any parent that is not a
     * RelativeLayout as a LinearLayout. The view's parent must therefore be one of these two.
     */
    private void resizeView(View v, int w, int h) {
        if (v.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.width = w;
            params.height = h;
            v.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = w;
            params.height = h;
            v.setLayoutParams(params);
        }
    }

    /**
     * Reads the login flag from prefs and, when it is set, the saved password with "-1" as the
     * default. It then formats the password into VIDEO_PAGE_URL. When the user is not logged in,
     * savedPassword keeps whatever value it already had.
     */
    private void loadVideoPage() {
        hasSavedPassword = PrefsUtil.getBoolean(ContextUtils.getAppContext(), ContextUtils.getString(R.string.key_is_logged), false);
        if (hasSavedPassword) {
            savedPassword = PrefsUtil.getString(ContextUtils.getAppContext(), ContextUtils.getString(R.string.key_saved_password), "-1");
        }
        webView.loadUrl(String.format(ApiUrls.VIDEO_PAGE_URL, savedPassword));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, and key repeats are ignored. In landscape it returns to
        // portrait; otherwise it stops the stream and leaves. Either way the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupHelper.toggleOrientation();
            } else {
                exitPlayback();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1000 or 1004 reloads the web page, which reads the login
        // state from prefs again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK
                || requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            loadVideoPage();
        }
    }

    /**
     * Stops the stream before it tears down the web view and finishes. The web view is destroyed
     * here, so it must not be used after this call.
     */
    private void exitPlayback() {
        stopStream();
        webView.removeAllViews();
        webView.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs in this order: orientation listening stops, the SDK logs out, then the SDK context
        // created in onCreate is destroyed.
        popupHelper.stopListening();
        logout();
        IDpsdkCore.DPSDK_Destroy(returnValueInfo.nReturnValue);
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_back_button_name_accompany_list);
    }


}
