/*
 * Shows a course the user is signing up for and lets them pick a contact. It then submits an
 * enrollment and, for paid courses, hands off to a payment flow. bindData fills the course, time,
 * price and contact views from the CourseDetailData passed in the intent, keeping the chosen
 * class, price and contact in fields. On submit, onClick checks the contact mobile and posts
 * either a trial-class or a regular enrollment; the handle methods parse the returned JSON and
 * either open SignUpResultActivity for a free course or start PayHelper. createOrder uses the
 * tradeId stored from the enrollment response to request a pay token, whose body and sign go to
 * the pay SDK.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.ClassInfoData;
import com.prisadex.ClassClockRoom.bean.ContactTelName;
import com.prisadex.ClassClockRoom.bean.CourseDetailData;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.util.DateFormatUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 填写报名信息，提交订单界面
 */
public class CourseCommitActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Views are bound by xUtils from these resource ids, so each id must exist in
	 * activity_course_commit or the field stays null.
	 */
	@ViewInject(R.id.course_commit_btn_back)
	private RelativeLayout backLayout;// 返回按钮

	@ViewInject(R.id.course_commit_tv_title)
	private TextView titleView;// 标题

	/***** 课程信息 ******/
	@ViewInject(R.id.schoolNameView)
	private TextView schoolNameView;// 机构名称

	@ViewInject(R.id.coverImage)
	private ImageView coverImage;// 课程封面

	@ViewInject(R.id.nameView)
	private TextView nameView;// 课程名称

	@ViewInject(R.id.typeTitleView)
	private TextView typeTitleView;// 课程类型标题

	@ViewInject(R.id.timeView)
	private TextView timeView;// 课程时间

	/***** 联系人信息 ******/
	@ViewInject(R.id.contactLayout)
	private RelativeLayout contactLayout;

	@ViewInject(R.id.contactNameView)
	private TextView contactNameView;// 联系人名称

	@ViewInject(R.id.contactMobileView)
	private TextView contactMobileView;// 联系人手机

	/**
	 * 价格信息
	 */
	@ViewInject(R.id.priceView)
	private TextView priceView;// 价格

	/** 提交按钮 */
	@ViewInject(R.id.submitButton)
	private TextView submitButton;

	// 传入参数课程信息
	CourseDetailData courseDetail;
	// 联系ID
	private String contactId;
	// 联系人名称
	private String contactName;
	// 联系人联系方式
	private String contactMobile;
	// 交易ID
	private String tradeId;
	// 订单ID
	String orderId;
	// 课程类型
	String courseType;
	// 试听班ID
	private String classId;
	// 课程开始时间(字符串)
	String classStartTime;
	// 价格
	private String totalPrice;

	@Override
	protected void initTitle() {
		titleView.setText(ContextUtils.getString(R.string.write_contact_info));
	}

	@Override
	public void initData() {
		super.initData();
		// bindData dereferences courseDetail without a null check, so it relies on this "data"
		// extra having been read first.
		courseDetail = (CourseDetailData) getIntent().getSerializableExtra(
				"data");
	}

	@Override
	protected void bindData() {
		// The course type picks the branch here, in onClick and in createOrder; only the exact
		// string "1" is treated as a trial class.
		courseType = courseDetail.getCtype();
		// 课程名称
		nameView.setText(courseDetail.getName());
		if ("1".equals(courseType)) {// 试听班
			// 时间栏目名称
			typeTitleView.setText(ContextUtils.getString(R.string.class_time));
			if (courseDetail.getClass_info() != null) {
				// Set once the chosen class is found; the inner break only leaves the inner loop,
				// and this flag stops the outer loop too, so the first chosen class wins.
				boolean findClassInfo = false;
				// 查找已选择的班级
				for (int i = 0; i < courseDetail.getClass_info().size() && !findClassInfo; i++) {
					List<ClassInfoData> datas = courseDetail.getClass_info()
							.get(i).getData();
					for (int j = 0; j < datas.size() && !findClassInfo; j++) {
						ClassInfoData data = datas.get(j);
						if (data.isChoose()) {
							findClassInfo = true;
							classId = data.getId();
							// classId, classStartTime and totalPrice stay null if no class is
							// marked chosen, and the school, time and price views are then left
							// unset.
							classStartTime = data.getStart_time();
							// 学校名称
							schoolNameView.setText(data.getSchool_name());
							timeView.setText(DateFormatUtils.formatDate(data
									.getStart_time()) + "开课");
							priceView.setText(String.format(
									ContextUtils.getString(R.string.price_str),
									data.getTotal_price()));
							// Kept as text because handleTestEnrollResult compares it with "0.00"
							// to decide whether payment is needed.
							totalPrice = data.getTotal_price();
							break;
						}
					}
				}
			}
		} else {
			// 时间栏目名称
			typeTitleView.setText(ContextUtils.getString(R.string.term_time));
			// Regular courses show the course-level time string and price and never set the school
			// name or totalPrice.
			timeView.setText(courseDetail.getCourse_str());

			priceView.setText(String.format(ContextUtils.getString(R.string.price_str),
					courseDetail.getTotal_price()));
		}
		// 联系人预填充
		if (courseDetail.getContact() != null) {
			ContactTelName contact = courseDetail.getContact();
			// Prefilled contact values are what the enrollment request sends unless the user picks
			// another contact.
			contactId = contact.getId();
			contactName = contact.getName();
			contactMobile = contact.getMobile();
			contactNameView.setText(contact.getName());
			contactMobileView.setText(contact.getMobile());
			contactMobileView.setVisibility(View.VISIBLE);
		} else {
			contactNameView.setText(ContextUtils.getString(R.string.add_contact));
			contactMobileView.setVisibility(View.GONE);
		}
		// 加载课程封面图片
		if (courseDetail.getPics() != null && courseDetail.getPics().size() > 0) {
			// Only the first picture is used; the default cover is shown while loading and on
			// failure.
			Glide.with(ContextUtils.getAppContext())
					.load(courseDetail.getPics().get(0))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(R.drawable.default_course_cover)
					.error(R.drawable.default_course_cover).into(coverImage);
		}
	}

	@Override
	public void setListeners() {
		super.setListeners();
		// 返回按钮、提交按钮、联系人点击事件
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	/**
	 * 设置视图布局
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_course_commit;
	}

	// 监听事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.course_commit_btn_back:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_032");
			finish();
			break;
		case R.id.contactLayout:// 联系人信息点击事件(选择联系人)
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_033");
			Intent contact = new Intent(CourseCommitActivity.this,
					ContactShopCartActivity.class);
			// 传递联系人ID
			contact.putExtra("id", contactId);
			// The chosen contact comes back through onActivityResult; the current id is passed so
			// the picker can mark it.
			startActivityForResult(contact, 0);
			break;
		case R.id.submitButton:// 提交按钮点击事件
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_034");
			// 验证手机号码
			if (!StringUtil.isMobile(contactMobile)) {
				showMessage(getString(R.string.invalid_phone_number));
			} else {

				// Trial classes go to a request that also sends the chosen classId.
				if ("1".equals(courseType))// 试听班
					enrollTestCourse();
				else
					enrollCourse();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选择联系人返回Result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code; result code 1 means the picker
		// returned.
		switch (resultCode) {
		case 1:
			contactId = data.getStringExtra("id");
			// A null id means no contact is selected, so the cached name and mobile are reset to
			// empty and the mobile view hidden.
			if (contactId != null) {
				contactName = data.getStringExtra("name");
				contactMobile = data.getStringExtra("tel");
				contactNameView.setText(contactName);
				contactMobileView.setText(contactMobile);
				contactMobileView.setVisibility(View.VISIBLE);
			} else {
				contactName = "";
				contactMobile = "";
				contactNameView.setText(ContextUtils.getString(R.string.add_contact));
				contactMobileView.setText("");
				contactMobileView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	private void showMessage(String message) {
		ImageSpan imgSpan = new ImageSpan(this, R.drawable.instuition_icon_smile);
		// Placeholder text that the ImageSpan draws over; e.g. a 10-character message gets the
		// icon spanning characters 10 to 17.
		String emojiStr = "[smile]";// 占位文字，由图片替换显示
		SpannableString spannableString = new SpannableString(message
				+ emojiStr);
		spannableString.setSpan(imgSpan, message.length(), message.length()
				+ emojiStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		Toast.makeText(this, spannableString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 普通班级报名请求接口
	 */
	private void enrollCourse() {
		// The loading dialog is shown before the request is sent and is not dismissed anywhere in
		// this class.
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "enroll_course");
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("course_id", courseDetail.getId());
		params.addBodyParameter("contact_name", contactName);
		params.addBodyParameter("contact_mobile", contactMobile);
		params.addBodyParameter("pay_method", "6");
		httpUtils.send(HttpMethod.POST, ApiUrls.URL_COURSE, params,
				new EnrollCourseRequestCallBack(this));
	}

	/**
	 * 处理普通班级报名返回结果
	 * 
	 * @param result
	 */
	final void handleEnrollResult(String result) {
		// A response that does not parse gives null and nothing is shown to the user.
		CartCommit mCartCommit = JsonUtil.fromJson(result, CartCommit.class);
		if (mCartCommit != null) {
			if (mCartCommit.getCode() == 1) {
				// Concatenation turns the order id into text for the result screen extras.
				orderId = mCartCommit.getOrder1_id() + "";
				// tradeId must be stored before payment starts because createOrder sends it.
				tradeId = mCartCommit.getTrade_id();
				// Only the exact text "0.00" counts as free; "0", "0.0" or null go to payment.
				if ("0.00".equals(courseDetail.getTotal_price())) {// 免费课程
					Intent success = new Intent(CourseCommitActivity.this,
							SignUpResultActivity.class);
					success.putExtra("course_name", courseDetail.getName());
					success.putExtra("order1_id", orderId);
					success.putExtra("pay_status", "pay_success");
					success.putExtra("entrance", 1);
					if ("1".equals(courseType)) {
						success.putExtra("class_times", classStartTime);
					}
					startActivity(success);
				} else {
					// Paid enrollments start the payment helper with a callback bound to this
					// activity.
					PayHelper.execute(new EnrollCourseControlCallBack(this));
				}
			} else {
				// A code other than 1 shows the server message.
				ContextUtils.showToast(mCartCommit.getMsg());
			}
		}
	}

	/**
	 * 试听班报名请求接口
	 */
	private void enrollTestCourse() {
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action",
				"enroll_course_test");
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("course_id", courseDetail.getId());
		params.addBodyParameter("contact_name", contactName);
		params.addBodyParameter("contact_mobile", contactMobile);
		params.addBodyParameter("class_id", classId);
		params.addBodyParameter("pay_method", "6");
		httpUtils.send(HttpMethod.POST, ApiUrls.URL_COURSE, params,
				new EnrollTestCourseRequestCallBack(this));
	}

	/**
	 * 处理试听班报名返回结果
	 * 
	 * @param result
	 */
	final void handleTestEnrollResult(String result) {
		// Same flow as handleEnrollResult, except that the free check uses the price of the chosen
		// class rather than the course price.
		CartCommit mCartCommit = JsonUtil.fromJson(result, CartCommit.class);
		if (mCartCommit != null) {
			if (mCartCommit.getCode() == 1) {
				orderId = mCartCommit.getOrder1_id() + "";
				tradeId = mCartCommit.getTrade_id();
				// totalPrice is null when no class was chosen, which sends the flow to payment.
				if ("0.00".equals(totalPrice)) {
					Intent success = new Intent(CourseCommitActivity.this,
							SignUpResultActivity.class);
					success.putExtra("course_name", courseDetail.getName());
					success.putExtra("order1_id", orderId);
					success.putExtra("pay_status", "pay_success");
					success.putExtra("entrance", 1);
					if ("1".equals(courseType)) {
						success.putExtra("class_times", classStartTime);
					}
					startActivity(success);
				} else {
					PayHelper.execute(new EnrollCourseControlCallBack(this));
				}
			} else {
				ContextUtils.showToast(mCartCommit.getMsg());
			}
		}
	}

	/**
	 * 调用pay sdk接口，生成订单token
	 * 
	 */
	final void createOrder() {
		// tradeId is only set by a successful enrollment response, so this call must follow one.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "create_order");
		params.addBodyParameter("trade_id", tradeId);
		params.addBodyParameter("terminalType", "SDK");
		// businessId is "23" for trial classes and "22" otherwise, chosen from the course type
		// again rather than the cached courseType.
		if ("1".equals(courseDetail.getCtype())) {
			params.addBodyParameter("businessId", "23");
		} else {
			params.addBodyParameter("businessId", "22");
		}
		params.addBodyParameter("cid", "1");
		httpUtils.send(HttpMethod.POST, ApiUrls.URL_PAY, params,
				new CreateOrderRequestCallBack(this));
	}

	/**
	 * 处理pay sdk创建订单Token返回数据
	 * 
	 * @param result
	 */
	final void handleCreateOrderResult(String result) {
		CreateOrderResult mCreateOrderResult = JsonUtil.fromJson(result,
				CreateOrderResult.class);
		if (mCreateOrderResult != null) {
			// Here the code is compared as a string; any other value, or a failed parse, ends the
			// flow silently without opening the pay SDK.
			if ("1".equals(mCreateOrderResult.getCode())) {
				// 调用支付sdk选择支付方式
				EvdeTraManager.getInstance().startSelectPay(
						this, mCreateOrderResult.getBody(),
						mCreateOrderResult.getSign(),
						new PayResultCallBack(this));
			}
		}
	}
}
