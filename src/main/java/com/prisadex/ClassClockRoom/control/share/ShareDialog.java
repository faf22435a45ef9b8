/*
 * Presents a bottom-sheet grid of share channels for the current activity. The chosen channel goes
 * either to a cached share payload or to a typed share request. Callers get the single instance
 * with getInstance(), set content through chained setters plus setShareType, then call
 * toggleDialog(). showDialog loads the cached StoreShareBean and builds the grid and the keep
 * switch, and shareTo and shareByMedia later read that state, so they depend on the sheet having
 * been shown first. All fields live on one shared object, so values set for one share remain until
 * they are overwritten.
 */
package com.prisadex.ClassClockRoom.control.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;
import com.prisadex.ClassClockRoom.bean.ShareLocalModel;
import com.prisadex.ClassClockRoom.bean.StoreShareBean;
import com.prisadex.ClassClockRoom.account.ShareHelper;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.CommonUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog implements View.OnClickListener {


    /**
     * Parallel to labels: entry i of both arrays describes the same channel (share_qq,
     * share_wechat, share_weixinpyq, share_weibo, share_sms), so reordering one without the other
     * mismatches icons and names, and the skip of index 3 in showDialog assumes the Weibo entry
     * sits there.
     */
    public static int[] iconIds = new int[]{R.drawable.share_qq, R.drawable.share_wechat, R.drawable.share_weixinpyq,
            R.drawable.share_weibo, R.drawable.share_sms};
    /**
     * Resolved once when the class is first loaded, so these strings stay fixed for as long as the
     * class stays loaded.
     */
    @SuppressWarnings("deprecation")
    public static String[] labels = new String[]{ContextUtils.getString(R.string.share_qq), ContextUtils.getString(R.string.share_wechat),
            ContextUtils.getString(R.string.share_friends), ContextUtils.getString(R.string.share_weibo), ContextUtils.getString(R.string.share_sms)};
    
    /**
     * Static and assigned only by the constructor; getInstance compares it with the current
     * activity to decide whether the singleton must be rebuilt.
     */
    static Activity context;
    private SwitchCompat switchView;
    private RelativeLayout switchLayout;
    private TextView hintView;
    private String title;
    private String text;
    private String imageUrl;
    private String targetUrl;
    private String subject;
    private String description;
    private String recordId;
    private String extra;
    private String thumbnail;
    private String cover;
    private String posterUrl;
    private String videoUrl;
    private String link;
    private String summary;
	private String shareKey;
	private String className;
	private String classId;
	private String roomName;
	private String roomId;
	private String userName;
	private String userId;
	private String startTime;
	private String endTime;

    private boolean showSwitch;
    
    private static ShareDialog instance = null;
    
    
    private ShareDialog() {
        context = BaseApplication.getCurrentActivity();
    }
    
   
    /**
     * Creates a new instance when none exists or when the foreground activity differs from the one
     * captured at construction, so the sheet is built on the activity now on screen; a rebuilt
     * instance starts with every content field and shareType reset. Synchronized so concurrent
     * callers end up sharing one instance.
     */
    public static synchronized ShareDialog getInstance() {
        if (instance == null || context != BaseApplication.getCurrentActivity()) {
            instance = new ShareDialog();
        }
        return instance;
    }
    
    /**
     * Each call re-reads the cache and creates a fresh AlertDialog and grid, replacing the dialog
     * field.
     */
    private void showDialog() {
        // 获取缓存的分享信息
        String json;
        // If nothing is cached, storeShare keeps its previous value (null on a fresh instance),
        // and shareTo then returns without sharing.
        json = IndexCacheUtils.getString(ContextUtils.getAppContext(), ContextUtils.getString(R.string.STORE_SHARE_CLASS),
                null);
        if (StringUtil.isNotEmpty(json)) {
            storeShare = JsonUtil.fromJson(json, StoreShareBean.class);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.ylc_share_way_item, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ShareDialogStyle);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // Without a window the sheet is never shown and the inflated view is not attached,
        // although the grid below is still wired.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            dialog.setCanceledOnTouchOutside(true);
            // show() runs before setContentView so the custom view replaces the content the
            // AlertDialog installs on first show; setting lp.width to the screen width makes the
            // sheet span the full width.
            dialog.show();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = CommonUtils.getScreenWidth(context);
            dialog.setContentView(view, lp);
        }

        // One model per label in array order, except that shareType 2 or 3 drops index 3; for
        // example shareType 2 yields four cells (qq, wechat, friends, sms), while any other type
        // yields all five.
        List<ShareLocalModel> models = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            ShareLocalModel model = new ShareLocalModel();
            if ((shareType == 3 || shareType == 2) && (i == 3)) {
                continue;
            }
            model.setName(labels[i]);
            model.setImg(iconIds[i]);
            models.add(model);
        }

        GridView gridWay = (GridView) view.findViewById(R.id.grid_way);
        switchLayout = (RelativeLayout) view.findViewById(R.id.share_switch);
        switchView = (SwitchCompat) view.findViewById(R.id.keep_switch);
        hintView = (TextView) view.findViewById(R.id.share_cancel);
        gridWay.setAdapter(new ShareWayGridViewAdapter(models));
        gridWay.setOnItemClickListener(new ShareItemClickListener(this, models));
        hintView.setOnClickListener(this);
        // In every branch the switch ends checked exactly when recordId is non-empty; showSwitch
        // only decides whether its row is visible, e.g. showSwitch true with an empty recordId
        // hides the row and leaves it unchecked.
        if (showSwitch && StringUtil.isNotEmpty(recordId)) {
            switchLayout.setVisibility(View.VISIBLE);
            switchView.setChecked(true);
        } else {
            switchLayout.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(recordId)) {
                switchView.setChecked(true);
            } else {
                switchView.setChecked(false);
            }
        }
        // Attached after the initial setChecked calls, so those calls do not notify the listener.
        switchView.setOnCheckedChangeListener(new SwitchCheckListener(this));
    }
    
AlertDialog dialog;

/**
 * A dialog that was dismissed is rebuilt rather than reused, so the cached payload is read again
 * on every show.
 */
public void toggleDialog() {
    if (dialog == null || !dialog.isShowing()) {
        showDialog();
    } else {
        dialog.dismiss();
    }
}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel:
                // Logs a fixed Umeng analytics event id before closing the sheet.
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_118");
                dialog.dismiss();
                break;
        }
    }
    
    private StoreShareBean storeShare;
	
	
	/**
	 * Picks the cached bean matching the channel and hands it to ShareHelper together with the
	 * dialog's activity; with no cached payload nothing is shared.
	 */
	void shareTo(SHARE_MEDIA shareMedia) {
        if (storeShare == null) {
            return;
        }
        // 分享
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            shareBean = storeShare.getWeixin();
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareBean = storeShare.getWeixin_friend();
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            shareBean = storeShare.getQq();
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            shareBean = storeShare.getWeibo();
        } else if (shareMedia == SHARE_MEDIA.SMS) {
			
            shareBean = storeShare.getSms();
        } 
        if (shareBean != null) {
            ShareHelper.share(context, shareMedia, shareBean);
		
        }
    }

    /**
     * mediaType and shareRequest are kept on the instance between shareByMedia calls.
     */
    private int mediaType;
    private ShareRequest shareRequest;

    /**
     * Converts the channel to the numeric media code the request carries (SMS 1, WEIXIN 2,
     * WEIXIN_CIRCLE 3, QQ 4, SINA 5). It then builds a ShareRequest whose arguments depend on
     * shareType and executes it with a callback bound to this dialog and channel.
     */
    void shareByMedia(SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            mediaType = 2;
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            mediaType = 3;
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            mediaType = 4;
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            mediaType = 5;
        } else if (shareMedia == SHARE_MEDIA.SMS) {
            mediaType = 1;
        }
        if (shareType == 1) {
            // Type 1 always sends false where types 2 and 3 send the switch state.
            shareRequest = new ShareRequest(1, mediaType, this.title, this.text, this.imageUrl, this.targetUrl, false);
        } else if (shareType == 2) {
            // Types 2 and 3 read the keep switch, so switchView must already exist from
            // showDialog.
            shareRequest = new ShareRequest(2, mediaType, this.title, this.subject, this.description, this.recordId,
                    this.extra, switchView.isChecked());
        } else if (shareType == 3) {
            shareRequest = new ShareRequest(3, mediaType, this.title, this.subject, this.description, this.recordId,
                    this.extra, this.thumbnail, this.cover, switchView.isChecked());
        } else if (shareType == 4) {
        	shareRequest = new ShareRequest(4, mediaType, this.summary, this.link);
		} else if(shareType == 5){
			shareRequest = new ShareRequest(5, mediaType, this.title, this.videoUrl, this.posterUrl, this.link);
		} else if(shareType == -1){
			shareRequest = new ShareRequest(-1, mediaType, this.shareKey);
		} else if(shareType == 8){
			shareRequest = new ShareRequest(8, mediaType, this.className, this.classId);
		} else if(shareType == 9){
			shareRequest = new ShareRequest(9, mediaType, this.roomName, this.roomId);
		} else if(shareType == 10){
			shareRequest = new ShareRequest(10, mediaType, this.userName, this.userId);
		} else if(shareType == 11){
			// Types 11 and 12 pass the end time before the start time.
			shareRequest = new ShareRequest(11, mediaType, this.endTime, this.startTime);
		} else if(shareType == 12){
			shareRequest = new ShareRequest(12, mediaType, this.endTime, this.startTime);
		}
        if(shareRequest != null){
            shareRequest.execute(new ShareCallback(this, shareMedia));      	
        }
    }

    /**
     * Fills the channel grid from the model list; each cell is a single TextView showing the label
     * with the channel icon drawn above it.
     */
    public class ShareWayGridViewAdapter extends BaseAdapter {
        /**
         * 动态适配器的数据域
         */
        private List<ShareLocalModel> models;

        public ShareWayGridViewAdapter(List models) {
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated once and then recycled, with the label view kept in a ViewHolder
            // tag so later binds skip the lookup.
            if (null == convertView) {
                convertView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.ylc_share_grid_item,
                        parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.item_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShareLocalModel model = models.get(position);

            holder.label.setText(model.getName());
            Drawable drawable = ContextUtils.getDrawable(model.getImg());
            // The icon sits in the top compound-drawable slot, separated from the text by the
            // margin_gap_xs padding.
            holder.label.setCompoundDrawablePadding(ContextUtils.getDimensionPixelSize(R.dimen.margin_gap_xs));
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            return convertView;
        }


        class ViewHolder {
            public TextView label;
        }

    }

    /**
     * Every setter stores its value and returns the shared static instance rather than the
     * receiver, so a chain started from getInstance() keeps acting on the current singleton.
     */
    public ShareDialog setTitle(String titleStr) {
        this.title = titleStr;
        return instance;
    }

    public ShareDialog setText(String textStr) {
        this.text = textStr;
        return instance;
    }

    public ShareDialog setImageUrl(String imageUrlStr) {
        this.imageUrl = imageUrlStr;
        return instance;
    }

    public ShareDialog setTargetUrl(String url) {
        this.targetUrl = url;
        return instance;
    }

    public ShareDialog setSubject(String subjectStr) {
        this.subject = subjectStr;
        return instance;
    }

    public ShareDialog setDescription(String descStr) {
        this.description = descStr;
        return instance;
    }

    public ShareDialog setRecordId(String recordStr) {
        this.recordId = recordStr;
        return instance;
    }

    public ShareDialog setExtra(String extraStr) {
        this.extra = extraStr;
        return instance;
    }

    public ShareDialog setThumbnail(String thumbnailStr) {
        this.thumbnail = thumbnailStr;
        return instance;
    }

    public ShareDialog setCover(String coverStr) {
        this.cover = coverStr;
        return instance;
    }

    /**
     * Selects which ShareRequest variant shareByMedia builds (1 to 5, -1, and 8 to 12) and, for 2
     * and 3, drops the Weibo cell; any other value builds no new request.
     */
    int shareType;

    public ShareDialog setShareType(int num) {
        this.shareType = num;
        return instance;
    }

    /**
     * True lets the keep switch row appear, provided recordId is non-empty when the sheet is
     * built.
     */
    public ShareDialog setShowSwitch(boolean hidden) {
        this.showSwitch = hidden;
        return instance;
    }

    /**
     * Shares the given bean to Sina directly, using neither the cached payload nor the dialog.
     */
    public void shareToSina(ShareBean shareBean) {
        ShareHelper.share(context, SHARE_MEDIA.SINA, shareBean);
    }

	/**
	 * Bean last chosen by shareTo.
	 */
	private ShareBean shareBean;

    public ShareDialog setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        return instance;
    }

    public ShareDialog setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return instance;
    }

	public ShareDialog setLink(String shareLink) {
        this.link = shareLink;
        return instance;
    }

	public ShareDialog setSummary(String summary) {
        this.summary = summary;
        return instance;
    }
	
	public ShareDialog setShareKey(String SHARE_KEY) {
        this.shareKey = SHARE_KEY;
        return instance;
    }
	
	public ShareDialog setClassName(String className) {
        this.className = className;
        return instance;
    }
	
	public ShareDialog setClassId(String classId) {
        this.classId = classId;
        return instance;
    }
	
	public ShareDialog setRoomName(String roomName) {
        this.roomName = roomName;
        return instance;
    }
	
	public ShareDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return instance;
    }
	
	public ShareDialog setUserName(String userName) {
        this.userName = userName;
        return instance;
    }
	
	public ShareDialog setUserId(String userId) {
        this.userId = userId;
        return instance;
    }
	
	public ShareDialog setStartTime(String startTime) {
        this.startTime = startTime;
        return instance;
    }
	
	public ShareDialog setEndTime(String endTime) {
        this.endTime = endTime;
        return instance;
    }



}
