/*
 * Shows a share sheet anchored to the bottom of the screen and turns the tapped platform into a
 * ShareTask run. Callers take the singleton from getInstance, fill fields through the chained
 * setters, then call toggle. The setters must come first, because showDialog reads shareType,
 * showOptional and linkImage. A platform tap calls shareTo, which maps the platform to a numeric
 * mediaType, picks the ShareTask constructor arguments by shareType, and runs the task with a
 * ShareDialogCallback. That callback later calls ShareHelper.share with the static activity, which
 * getInstance also checks to decide when to build a new instance.
 */
package com.prisadex.ClassClockRoom.social.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.ShareHelper;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;
import com.prisadex.ClassClockRoom.util.CommonUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * showDialog inflates the layout with a null parent, and this suppression covers that lint check.
 */
@SuppressLint("InflateParams")
public class ShareDialog implements View.OnClickListener {
	/**
	 * Shared singleton, replaced by getInstance when the current activity changes.
	 */
	private static ShareDialog instance;

	private AlertDialog dialog;
	/**
	 * Bound from the inflated layout in showDialog, so these stay null until the dialog has been
	 * shown once.
	 */
	private TextView weixinButton, weixinCircleButton, qqButton, sinaButton,
			smsButton, cancelButton;
	private RelativeLayout optionRow;
	private SwitchCompat optionToggle;
	/**
	 * Chooses the ShareTask arguments in shareTo for the values 1, 2, 3, 4, 5 and -1; it also
	 * hides the Weibo button for 2 and 3.
	 */
	private int shareType;

	/**
	 * Used by type 1; content is also passed for types 2, 3 and 5.
	 */
	private String content;
	private String title;
	private String summary;
	private String thumbUrl;

	/**
	 * Used by types 2 and 3, with extraA and extraB passed only for type 3; linkImage also decides
	 * the option toggle's state.
	 */
	private String linkTitle;
	private String linkSummary;
	private String linkImage;
	private String linkUrl;
	private String extraA;
	private String extraB;

	/**
	 * Used by type 5; imagePath is also passed for type 4.
	 */
	private String shareDesc;
	private String targetUrl;
	private String imagePath;

	private String webUrl;

	private String rawData;

	/**
	 * Platform code set in shareTo: SMS 1, WeChat 2, WeChat Moments 3, QQ 4, Sina 5.
	 */
	private int mediaType;
	/**
	 * The option row is shown only when this is true and linkImage is non-blank.
	 */
	private boolean showOptional;

	/**
	 * Reassigned by shareTo only for a handled shareType; for any other value the previously built
	 * task, if any, runs again.
	 */
	private ShareTask shareTask;

	/**
	 * Static so ShareDialogCallback can read it; captured at construction and compared in
	 * getInstance.
	 */
	static Activity activity;

	/**
	 * Private, so instances come only from getInstance, which stores each new one in instance.
	 */
	private ShareDialog() {
		activity = BaseApplication.getCurrentActivity();
	}

	/**
	 * A new instance replaces the old one whenever BaseApplication.getCurrentActivity() returns another activity,
	 * so every field set before then is lost.
	 */
	public synchronized static ShareDialog getInstance() {
		if (instance == null || activity != BaseApplication.getCurrentActivity()) {
			instance = new ShareDialog();
		}
		return instance;
	}

	/**
	 * Creates a new dialog on every call, inflating the layout again and binding every button to
	 * this listener.
	 */
	private void showDialog() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.new_share_dialog, null);
		dialog = new AlertDialog.Builder(activity, R.style.Custom_Dialog)
				.create();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_window);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The dialog is widened to the screen width from CommonUtils by passing the window's
		// layout params to setContentView.
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.width = CommonUtils.getScreenWidth(activity);
		dialog.setContentView(view, wmlp);
		this.weixinButton = (TextView) view.findViewById(R.id.weixin_friend);
		this.optionRow = (RelativeLayout) view.findViewById(R.id.option_row);
		this.weixinCircleButton = (TextView) view
				.findViewById(R.id.weixin_circle);
		this.qqButton = (TextView) view.findViewById(R.id.qq_friend);
		this.sinaButton = (TextView) view.findViewById(R.id.sina_weibo);
		this.smsButton = (TextView) view.findViewById(R.id.sms);
		this.cancelButton = (TextView) view.findViewById(R.id.cancel);
		this.optionToggle = (SwitchCompat) view
				.findViewById(R.id.option_toggle);

		this.weixinButton.setOnClickListener(this);
		this.weixinCircleButton.setOnClickListener(this);
		this.qqButton.setOnClickListener(this);
		this.sinaButton.setOnClickListener(this);
		this.smsButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		// Weibo stays visible for types 1, 4, 5 and -1.
		if (shareType != 3 && shareType != 2) {
			sinaButton.setVisibility(View.VISIBLE);
		} else {
			// 类型 2、3 不显示微博按钮
			sinaButton.setVisibility(View.GONE);
		}
		// The toggle's checked state follows whether linkImage is non-blank even when the row is
		// hidden, because shareTo reads optionToggle for types 2 and 3. For example, with
		// showOptional false and linkImage set, the row is hidden but the toggle is checked; with
		// showOptional true and linkImage blank, the row is hidden and the toggle is unchecked.
		if (showOptional && StringUtil.isNotBlank(linkImage)) {
			optionRow.setVisibility(View.VISIBLE);
			optionToggle.setChecked(true);
		} else {
			optionRow.setVisibility(View.GONE);
			if (StringUtil.isNotBlank(linkImage)) {
				optionToggle.setChecked(true);
			} else {
				optionToggle.setChecked(false);
			}
		}
	}

	/**
	 * Dismisses the dialog if it is showing; otherwise builds and shows a new one.
	 */
	public void toggle() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return;
		}
		showDialog();
	}

	@Override
	public void onClick(View v) {
		// Each platform button runs shareTo before dismissing the dialog, cancel only dismisses,
		// and any other id does nothing.
		switch (v.getId()) {
		case R.id.weixin_friend:
			shareTo(SHARE_MEDIA.WEIXIN);
			dialog.dismiss();
			break;
		case R.id.weixin_circle:
			shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
			dialog.dismiss();
			break;
		case R.id.qq_friend:
			shareTo(SHARE_MEDIA.QQ);
			dialog.dismiss();
			break;
		case R.id.sina_weibo:
			shareTo(SHARE_MEDIA.SINA);
			dialog.dismiss();
			break;
		case R.id.sms:
			shareTo(SHARE_MEDIA.SMS);
			dialog.dismiss();
			break;
		case R.id.cancel:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Translates the platform to mediaType, builds the task for the current shareType and runs it.
	 * The callback carries the platform so that ShareHelper.share receives it later.
	 */
	private void shareTo(SHARE_MEDIA media) {
		if (media == SHARE_MEDIA.WEIXIN) {
			mediaType = 2;
		} else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
			mediaType = 3;
		} else if (media == SHARE_MEDIA.QQ) {
			mediaType = 4;
		} else if (media == SHARE_MEDIA.SINA) {
			mediaType = 5;
		} else if (media == SHARE_MEDIA.SMS) {
			mediaType = 1;
		}

		// Types 2 and 3 read optionToggle, so showDialog must have run before this; type 1 always
		// passes false in that position.
		if (shareType == 1) {
			shareTask = new ShareTask(1, mediaType, content, title,
					summary, thumbUrl, false);
		} else if (shareType == 2) {
			shareTask = new ShareTask(2, mediaType, content, linkTitle,
					linkSummary, linkImage, linkUrl, optionToggle.isChecked());
		} else if (shareType == 3) {
			shareTask = new ShareTask(3, mediaType, content, linkTitle,
					linkSummary, linkImage, linkUrl, extraA, extraB,
					optionToggle.isChecked());
		} else if (shareType == 4) {
			shareTask = new ShareTask(4, mediaType, webUrl, imagePath);
		} else if (shareType == 5) {
			shareTask = new ShareTask(5, mediaType, content, targetUrl,
					shareDesc, imagePath);
		} else if (shareType == -1) {
			shareTask = new ShareTask(-1, mediaType, rawData);
		}
		// shareTask stays null only until a handled shareType has been seen on this instance.
		if (shareTask != null) {

			shareTask.run(new ShareDialogCallback(this, media));

		}
	}

	/**
	 * Each setter stores its value and returns the static instance for chaining, which is this
	 * object unless getInstance has replaced it since. Call the setters before toggle.
	 */
	public ShareDialog setContent(String content) {
		this.content = content;
		return instance;
	}

	public ShareDialog setTitle(String title) {
		this.title = title;
		return instance;
	}

	public ShareDialog setSummary(String summary) {
		this.summary = summary;
		return instance;
	}

	public ShareDialog setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
		return instance;
	}

	public ShareDialog setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
		return instance;
	}

	public ShareDialog setLinkSummary(String linkSummary) {
		this.linkSummary = linkSummary;
		return instance;
	}

	public ShareDialog setLinkImage(String linkImage) {
		this.linkImage = linkImage;
		return instance;
	}

	public ShareDialog setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
		return instance;
	}

	public ShareDialog setExtraA(String extraA) {
		this.extraA = extraA;
		return instance;
	}

	public ShareDialog setExtraB(String extraB) {
		this.extraB = extraB;
		return instance;
	}

	public ShareDialog setShareType(int shareType) {
		this.shareType = shareType;
		return instance;
	}

	public ShareDialog setShowOptional(boolean showOptional) {
		this.showOptional = showOptional;
		return instance;
	}

	/**
	 * Shares the bean straight to Sina through ShareHelper, without the dialog or a ShareTask.
	 */
	public void shareEntity(ShareBean shareBean) {

		ShareHelper.share(activity, SHARE_MEDIA.SINA, shareBean);

	}

	public ShareDialog setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
		return instance;
	}

	public ShareDialog setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return instance;
	}

	public ShareDialog setImagePath(String imagePath) {
		this.imagePath = imagePath;
		return instance;
	}

	public ShareDialog setWebUrl(String webUrl) {
		this.webUrl = webUrl;
		return instance;
	}

	public ShareDialog setRawData(String rawData) {
		this.rawData = rawData;
		return instance;
	}
}
