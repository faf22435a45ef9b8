/*
 * Shows one store's details. The store id from the starting intent is posted to the store-detail
 * endpoint, and the JSON reply fills the header picture, description, classroom list, course
 * carousel, traffic lines, service tags and nearby-environment tabs. Click handlers read
 * storeDetail, classRooms and canSchedule, which stay null until showStoreDetail has handled a
 * reply with a non-null body. The lists the adapters display (visibleClassRooms,
 * visibleEnvironment) are refilled in place and then announced with notifyDataSetChanged. Offline
 * starts, transport failures and error replies all reuse one error layout, whose retry button runs
 * loadData again.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.adapter.OnChildItemClickListener;
import com.prisadex.ClassClockRoom.adapter.OnCoursePageChangeListener;
import com.prisadex.ClassClockRoom.adapter.StoreDetailClassRoomAdapter;
import com.prisadex.ClassClockRoom.adapter.StoreDetailCoursePagerAdapter;
import com.prisadex.ClassClockRoom.adapter.StoreDetailEnvironmentAdapter;
import com.prisadex.ClassClockRoom.bean.EnvironmentData;
import com.prisadex.ClassClockRoom.bean.EnvironmentEntity;
import com.prisadex.ClassClockRoom.bean.ServiceProjectData;
import com.prisadex.ClassClockRoom.bean.StoreDetailBean;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.bean.StoreDetailCourseEntity;
import com.prisadex.ClassClockRoom.bean.StoreDetailData;
import com.prisadex.ClassClockRoom.bean.TrafficlineEntity;
import com.prisadex.ClassClockRoom.control.app.AppUtil;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;
import com.prisadex.ClassClockRoom.listener.ToggleListener;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;
import com.prisadex.ClassClockRoom.widget.NewFlowLayout;
import com.prisadex.ClassClockRoom.widget.dialog.ConfirmDialog;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :门店详情页
 */

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener,
        OnChildItemClickListener, OnCoursePageChangeListener {

  @ViewInject(R.id.scrollView)
  private ScrollView scrollView;
  @ViewInject(R.id.store_back_area)
  private RelativeLayout backButton;
  @ViewInject(R.id.store_top_title)
  private TextView titleText;
  @ViewInject(R.id.store_share_top)
  private RelativeLayout shareLayout;
  @ViewInject(R.id.iv_share_top)
  private ImageView shareIcon;

  /**
   * Looked up by id in initViews instead of injected, so it is null until initViews has run; Glide
   * loads the store picture into it.
   */
  private ImageView schoolPic;

  @ViewInject(R.id.store_course_pager)
  ViewPager coursePager;
  private StoreDetailCoursePagerAdapter coursePagerAdapter;

  @ViewInject(R.id.store_course_touch_area)
  private RelativeLayout touchArea;
  @ViewInject(R.id.btn_reserve)
  private Button reserveButton;
  @ViewInject(R.id.store_course_container)
  private RelativeLayout courseContainer;
  @ViewInject(R.id.store_course_info_layout)
  private RelativeLayout courseLayout;
  @ViewInject(R.id.store_course_name)
  private TextView courseName;
  @ViewInject(R.id.store_course_teacher)
  private TextView teacherName;
  @ViewInject(R.id.store_course_price)
  private TextView coursePrice;

  /**
   * Each flow layout receives one small TextView per service name, or a single placeholder when
   * the reply's list is empty.
   */
  @ViewInject(R.id.store_free_service)
  private NewFlowLayout freeServiceLayout;
  @ViewInject(R.id.store_charge_service)
  private NewFlowLayout chargeServiceLayout;

  @ViewInject(R.id.environment_restaurant_tab_layout)
  private RelativeLayout restaurantTab;
  @ViewInject(R.id.environment_hotel_tab_layout)
  private RelativeLayout hotelTab;
  @ViewInject(R.id.environment_school_tab_layout)
  private RelativeLayout schoolTab;
  @ViewInject(R.id.store_env_restaurant_icon)
  private ImageView restaurantIcon;
  @ViewInject(R.id.store_env_restaurant_text)
  private TextView restaurantText;
  @ViewInject(R.id.store_env_restaurant_line)
  private View restaurantLine;
  @ViewInject(R.id.store_env_hotel_icon)
  private ImageView hotelIcon;
  @ViewInject(R.id.store_env_hotel_text)
  private TextView hotelText;
  @ViewInject(R.id.store_env_hotel_line)
  private View hotelLine;
  @ViewInject(R.id.store_env_school_icon)
  private ImageView schoolIcon;
  @ViewInject(R.id.store_env_school_text)
  private TextView schoolText;
  @ViewInject(R.id.store_env_school_line)
  private View schoolLine;
  @ViewInject(R.id.store_environment_list)
  private ListViewForScrollView environmentList;
  /**
   * Clicking it opens the nearby-environment web page built from storeId and the current
   * coordinates.
   */
  @ViewInject(R.id.mapLayout)
  private RelativeLayout mapLayout;

  @ViewInject(R.id.store_expand_text)
  private TextView expandText;
  @ViewInject(R.id.customer_service_tel)
  private ImageView callIcon;

  @ViewInject(R.id.tv_reload)
  private Button retryButton;
  @ViewInject(R.id.load_error_title)
  private TextView errorTitle;
  @ViewInject(R.id.load_error_subtitle)
  private TextView errorSubtitle;
  @ViewInject(R.id.load_error_icon)
  private ImageView errorIcon;
  @ViewInject(R.id.layout_load_error)
  private RelativeLayout errorLayout;

  @ViewInject(R.id.store_detail_text)
  TextView detailText;
  /**
   * Toggles the description's line limit between three and unlimited; it does not touch the
   * classroom list.
   */
  @ViewInject(R.id.tv_more_class_room)
  TextView detailToggle;
  @ViewInject(R.id.store_classroom_list)
  private ListViewForScrollView classRoomList;
  @ViewInject(R.id.tv_expand_class_info)
  private LinearLayout moreClassRoomLayout;

  @ViewInject(R.id.address_text)
  private TextView addressText;
  @ViewInject(R.id.store_traffic_subway)
  private TextView subwayText;
  @ViewInject(R.id.store_traffic_bus)
  private TextView busText;
  @ViewInject(R.id.store_traffic_taxi)
  private TextView taxiText;
  @ViewInject(R.id.store_traffic_park)
  private TextView parkText;

  /**
   * Read from the "store_id" extra, posted as the "sid" body parameter, and forwarded as "sid" to
   * every reservation, detail and nearby page this screen opens.
   */
  private String storeId;
  /**
   * Server flag copied from the reply. Only the exact string "1" enables the reserve button, and
   * the value is also handed to the classroom adapter and the classroom detail screen.
   */
  private String canSchedule;
  private String schoolType;

  /**
   * Full classroom list from the reply. Child-click positions index into it directly, which is
   * correct because visibleClassRooms always holds a prefix of it: the first two rooms, or all of
   * them.
   */
  private List<StoreDetailClassRoom> classRooms;
  /**
   * What the classroom adapter shows: the first two rooms while collapsed, every room when
   * expanded.
   */
  private List<StoreDetailClassRoom> visibleClassRooms;
  private StoreDetailClassRoomAdapter classRoomAdapter;

  private List<StoreDetailCourseEntity> courses;

  /**
   * Each category keeps at most the first two entries of the reply's matching list;
   * showStoreDetail applies the cap.
   */
  private List<EnvironmentData> restaurants;
  private List<EnvironmentData> hotels;
  private List<EnvironmentData> schools;

  /**
   * True while every classroom is listed; only the expand row flips it.
   */
  private boolean classRoomsExpanded;
  /**
   * Shared by every service tag added to the two flow layouts. setMargins takes raw pixels, so the
   * margins do not scale with screen density.
   */
  private LinearLayout.LayoutParams itemLayoutParams;
  /**
   * The environment adapter's list for the selected tab; it is cleared and refilled from
   * restaurants, hotels or schools.
   */
  List<EnvironmentData> visibleEnvironment;
  private StoreDetailEnvironmentAdapter environmentAdapter;
  /**
   * True while the description shows all its lines instead of three.
   */
  private boolean detailExpanded;

  /**
   * Parsed reply body. It stays null until a reply with a body has been read, yet the map, call,
   * reserve and child-click handlers dereference it without a check.
   */
  StoreDetailData storeDetail;

  @Override
  public void readIntentExtras() {
    super.readIntentExtras();

    // getStringExtra returns null for a missing extra, so an absent id or type is passed on as
    // null.
    storeId = getIntent().getStringExtra("store_id");
    schoolType = getIntent().getStringExtra("school_type");
  }

  @Override
  protected void initViews() {
    schoolPic = (ImageView) findViewById(R.id.iv_store_image);
    titleText.setText(ContextUtils.getString(R.string.store_detail_title));
    shareIcon.setImageResource(R.drawable.store_share_icon);

    // None of these lists is ever reassigned later; code clears and refills them and then notifies
    // the adapter. The environment adapter is handed visibleEnvironment right here.
    visibleClassRooms = new ArrayList<>();
    restaurants = new ArrayList<>();
    hotels = new ArrayList<>();
    schools = new ArrayList<>();
    visibleEnvironment = new ArrayList<>();
    environmentAdapter = new StoreDetailEnvironmentAdapter(this, visibleEnvironment,
        R.layout.item_store_environment);
    environmentList.setAdapter(environmentAdapter);

    // 课程区域的触摸交给课程翻页控件处理
    touchArea.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning the pager's own result tells the framework whether the gesture was consumed,
        // so swipes anywhere over the course info area page the carousel.
        return coursePager.dispatchTouchEvent(motionEvent);
      }
    });

    //itemlayout通用参数
    itemLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are 16 px left and right and 6 px top and bottom around every service tag placed in
    // showStoreDetail.
    itemLayoutParams.setMargins(16, 6, 16, 6);
  }

  @Override
  protected void loadData() {
    // When offline at start, the network-error state appears and no request is sent; the retry
    // button calls this method again, which repeats the connectivity check.
    if (NetworkUtils.isNetworkConnected(ContextUtils.getAppContext())) {
      requestStoreDetail();
    } else {
      showLoadState(true);
    }
  }

  @Override
  public void bindListeners() {
    super.bindListeners();

    backButton.setOnClickListener(this);
    detailToggle.setOnClickListener(this);
    moreClassRoomLayout.setOnClickListener(this);
    mapLayout.setOnClickListener(this);
    reserveButton.setOnClickListener(this);
    restaurantTab.setOnClickListener(this);
    hotelTab.setOnClickListener(this);
    schoolTab.setOnClickListener(this);
    callIcon.setOnClickListener(this);
    addressText.setOnClickListener(this);
    retryButton.setOnClickListener(this);

    environmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //点击到逛逛的时候别进详情了
        if (position == visibleEnvironment.size()) {
          // A position equal to the list size is a row after the last data item, so it is ignored;
          // every smaller position maps straight into visibleEnvironment.
          return;
        }
        // Opens the item's URL in the shared web page screen, titled with the item's name; the
        // integer extra is read by that screen.
        EnvironmentData envData = visibleEnvironment.get(position);
        Intent intent = new Intent();
        intent.putExtra("param_string_title", envData.getName());
        intent.putExtra(ContextUtils.getString(R.string.content_url), envData.getUrl());
        intent.putExtra(ContextUtils.getString(R.string.intent_extra_key_webpage_urlstring), 47);
        intent.setClass(ContextUtils.getAppContext(), Common_Show_WebPage_Activity.class);

        StoreDetailActivity.this.startActivity(intent);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_store_detail;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.store_back_area:
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_195");
        onBackPressed();
        break;

      case R.id.address_text:// 地图
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_201");
        // Both installed-package checks run on every address click, so the flag reflects the
        // device at click time.
        boolean hasBaiduMap = AppUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean hasAMaoMap = AppUtil.isAppInstalled("com.autonavi" + ".minimap");

        String haveMap;

        // haveMap is "0" only when neither map package is installed and "1" when either one is.
        if (!hasBaiduMap && !hasAMaoMap) {
          haveMap = "0";
        } else {
          haveMap = "1";
        }

        // The flag is joined with "&", so getMapURL must already carry a query string. For
        // example, a map URL "map?sid=9" on a device with one map app gives H5_HOST +
        // "/map?sid=9&havemap=1".
        String mapUrl = ApiUrls.H5_HOST + "/"
            + storeDetail.getMapURL() + "&havemap=" + haveMap;

        Intent intent = new Intent(ContextUtils.getAppContext(),
            Common_Show_WebPage_Activity.class);
        intent.putExtra("param_string_title", storeDetail.getName());
        intent.putExtra(ContextUtils.getString(R.string.content_url), mapUrl);
        intent.putExtra(ContextUtils.getString(R.string.intent_extra_key_webpage_urlstring), 5);
        startActivity(intent);
        break;

      case R.id.customer_service_tel:// 拨打电话
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_202");
        // The dialog shows the phone number as its message. After a successful load getTel is
        // never empty, because showStoreDetail substitutes a fallback number.
        ConfirmDialog.getInstance().setMessage(storeDetail.getTel()).setListener(new ToggleListener() {

          @Override
          public void onToggled(boolean cancelled) {
            // Only the dialog's confirm button (reported as false) places the call. ACTION_CALL
            // dials at once, without the dialer confirming, and needs the CALL_PHONE permission.
            if (!cancelled) {
              Intent callIntent = new Intent(Intent.ACTION_CALL,
                  Uri.parse("tel:" + storeDetail.getTel()));
              StoreDetailActivity.this.startActivity(callIntent);
            }
          }
        }).show();
        break;

      case R.id.mapLayout:// 周边环境
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_203");
        // NEARBY_ENVIRONMENT is followed directly by "sid=", so the constant must end in a query
        // separator. Longitude and latitude come as text from ContextUtils.
        String nearUrl = ApiUrls.NEARBY_ENVIRONMENT + "sid=" + storeId
            + "&lng=" + ContextUtils.getLongitudeText() + "&lat=" + ContextUtils.getLatitudeText();

        Intent nearIntent = new Intent();
        nearIntent.putExtra(ContextUtils.getString(R.string.content_url), nearUrl);
        nearIntent.putExtra("param_string_title", "周边环境");
        nearIntent.putExtra(ContextUtils.getString(R.string.intent_extra_key_webpage_urlstring), 13);
        nearIntent.setClass(ContextUtils.getAppContext(), Common_Show_WebPage_Activity.class);
        startActivity(nearIntent);
        break;

      case R.id.environment_restaurant_tab_layout:// 餐饮
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_204");
        // The tab numbers 1, 2 and 3 match the cases in switchEnvironmentTab; any other number
        // would empty the list.
        this.switchEnvironmentTab(1);
        break;

      case R.id.environment_hotel_tab_layout:// 住宿
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_205");
        this.switchEnvironmentTab(2);
        break;

      case R.id.environment_school_tab_layout:// 学校
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_206");
        this.switchEnvironmentTab(3);
        break;

      case R.id.tv_expand_class_info:
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_198");
        // Rebuilding from scratch keeps visibleClassRooms a prefix of classRooms, which
        // onChildItemClick depends on.
        visibleClassRooms.clear();
        Drawable drawableRight;
        if (classRoomsExpanded) {
          classRoomsExpanded = false;
          // The expand row is only made visible when there are more than two rooms, so indices 0
          // and 1 exist here.
          for (int i = 0; i < 2; i++) {
            visibleClassRooms.add(classRooms.get(i));
          }
          drawableRight = ContextUtils.getDrawable(R.drawable.store_arrow_down);
          // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
          // set first. The arrow points down while collapsed and up while expanded.
          drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
              drawableRight.getMinimumHeight());
          expandText.setCompoundDrawables(null, null, drawableRight, null);
        } else {
          classRoomsExpanded = true;
          visibleClassRooms.addAll(classRooms);
          drawableRight = ContextUtils.getDrawable(R.drawable.store_arrow_up);
          drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
              drawableRight.getMinimumHeight());
          expandText.setCompoundDrawables(null, null, drawableRight, null);
        }
        classRoomAdapter.notifyDataSetChanged();
        break;

      case R.id.btn_reserve:// 预约
        // This only fires when canSchedule was "1", because showStoreDetail otherwise makes the
        // button non-clickable after its listener is bound.
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_196");
        Intent reserveActivity = new Intent(StoreDetailActivity.this,
            ReservationActivity.class);
        reserveActivity.putExtra("sid",
            storeId);
        // The full room list is sent, not the visible subset. The cast needs the list from
        // getClassRoom to be Serializable at runtime, otherwise it throws ClassCastException.
        reserveActivity.putExtra("class_room",
            (Serializable) classRooms);
        reserveActivity.putExtra("store_pic",
            storeDetail.getSchoolPicURL());
        reserveActivity.putExtra("room_start_time", storeDetail.getStart());
        reserveActivity.putExtra("room_end_time", storeDetail.getEnd());
        reserveActivity.putExtra("sname", storeDetail.getName());
        reserveActivity.putExtra("tel", storeDetail.getTel());
        reserveActivity.putExtra("school_type", schoolType);
        reserveActivity.putExtra("instruction", storeDetail.getInstruction());
        reserveActivity.putExtra("confirm_type", storeDetail.getConfirm_type());
        startActivity(reserveActivity);
        break;

      case R.id.tv_more_class_room:
        // Collapsed means three lines; Integer.MAX_VALUE removes the limit. When the text fits in
        // three lines, showStoreDetail hides this toggle.
        if (detailExpanded) {
          detailExpanded = false;
          detailToggle.setText(R.string.store_detail_expand);
          detailText.setMaxLines(3);
        } else {
          detailExpanded = true;
          detailToggle.setText(R.string.store_detail_collapse);
          detailText.setMaxLines(Integer.MAX_VALUE);
        }
        break;

      case R.id.store_share_top:
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_194");
        // The share listener is only attached in showStoreDetail, so this case cannot run before a
        // reply has been rendered.
        ShareDialog.getInstance().setShareType(6).toggleDialog();
        break;

      case R.id.tv_reload:
        loadData();
        break;
      default:
        break;
    }
  }

  @Override
  public void onChildItemClick(View view, int position) {
    // The adapter reports a position in visibleClassRooms. Because that list is a prefix of
    // classRooms, classRooms.get(position) is the same room.
    switch (view.getId()) {
      case R.id.tv_reservation:// 预约班课
        // Reserving a specific room adds "type_id" and "index" to the extras the reserve button
        // sends, so the next screen can preselect it.
        Intent intent = new Intent(StoreDetailActivity.this, ReservationActivity.class);
        intent.putExtra("sid",
            storeId);
        intent.putExtra("type_id",
            classRooms.get(position).getId() + "");
        intent.putExtra("class_room",
            (Serializable) classRooms);
        intent.putExtra("index",
            position);
        intent.putExtra("store_pic",
            storeDetail.getSchoolPicURL());
        intent.putExtra("room_start_time", storeDetail.getStart());
        intent.putExtra("room_end_time", storeDetail.getEnd());
        intent.putExtra("sname", storeDetail.getName());
        intent.putExtra("tel", storeDetail.getTel());
        intent.putExtra("school_type", schoolType);
        intent.putExtra("instruction", storeDetail.getInstruction());
        intent.putExtra("confirm_type", storeDetail.getConfirm_type());
        startActivity(intent);
        break;
      case R.id.iv_room_image:// 预约课程
        // The detail screen gets the same room identity plus its description and canSchedule, but
        // not the phone number or school type.
        Intent indexDetailIntent = new Intent(this, IndexDetailActivity.class);
        indexDetailIntent.putExtra("sid",
            storeId);
        indexDetailIntent.putExtra("type_id",
            classRooms.get(position).getId() + "");
        indexDetailIntent.putExtra("class_room",
            (Serializable) classRooms);
        indexDetailIntent.putExtra("index",
            position);
        indexDetailIntent.putExtra("store_pic",
            storeDetail.getSchoolPicURL());
        indexDetailIntent.putExtra("room_start_time", storeDetail.getStart());
        indexDetailIntent.putExtra("room_end_time", storeDetail.getEnd());
        indexDetailIntent.putExtra("type_desc",
            classRooms.get(position).getDesc());
        indexDetailIntent.putExtra("sname", storeDetail.getName());
        indexDetailIntent.putExtra("can_schedule",
            canSchedule);
        indexDetailIntent.putExtra("instruction", storeDetail.getInstruction());
        indexDetailIntent.putExtra("confirm_type", storeDetail.getConfirm_type());
        this.startActivity(indexDetailIntent);
        break;
      default:
        break;
    }
  }

  /**
   * 请求门店详情数据
   */
  private void requestStoreDetail() {
    // The loading dialog is shown before sending, and both callbacks close it before rendering
    // anything.
    LoadingDialog.getInstance().show();
    HttpUtils utils = new HttpUtils();
    RequestParams params = new RequestParams();
    params.addBodyParameter("sid", storeId);
    utils.send(HttpMethod.POST, ApiUrls.STORE_DETAIL, params, new RequestCallBack<String>() {

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().close();
        showStoreDetail(responseInfo.result);
      }

      @Override
      public void onFailure(HttpException error, String msg) {
        LoadingDialog.getInstance().close();
        // Every transport failure gets the network-error variant, whatever its cause.
        showLoadState(true);
      }
    });
  }

  /**
   * 填充门店数据
   */
  private void showStoreDetail(String responseInfo) {
    // Scrolling to the top first makes any render start at the header.
    scrollView.fullScroll(ScrollView.FOCUS_UP);
    StoreDetailBean storeDetailBean = JsonUtil.fromJson(responseInfo,
        StoreDetailBean.class);
    // A reply that does not parse gives the no-data state. A parsed reply without a body returns
    // silently and leaves whatever was showing.
    if (storeDetailBean == null) {
      showLoadState(false);
      return;
    }
    storeDetail = storeDetailBean.getObj();
    if (storeDetail == null) {
      return;
    }
    // These steps run before the code check. A reply with a body but a non-zero code therefore
    // still reveals the scroll view and reserve button, and then shows the toast and the error
    // layout.
    errorLayout.setVisibility(View.GONE);
    // The share payload is cached as JSON under the STORE_SHARE_CLASS key.
    IndexCacheUtils.saveCache(this, this.getString(R.string.STORE_SHARE_CLASS),
        JsonUtil.toJson(storeDetail.getShare()));
    scrollView.setVisibility(View.VISIBLE);
    reserveButton.setVisibility(View.VISIBLE);
    // Share clicks become live only from here on.
    shareLayout.setOnClickListener(this);
    int code = storeDetailBean.getCode();
    if (code == 0) {
      titleText.setText(storeDetail.getName());
      canSchedule = storeDetail.getCan_schedule();
      // Any other value, including null, sets the disabled text and background and stops clicks.
      if ("1".equals(canSchedule)) {
        reserveButton.setText(R.string.store_reserve);
        reserveButton.setBackgroundResource(R.drawable.store_reserve_bg);
        reserveButton.setClickable(true);
      } else {
        reserveButton.setText(R.string.store_cannot_reserve);
        reserveButton.setBackgroundResource(R.drawable.store_reserve_disabled_bg);
        reserveButton.setClickable(false);
      }
      // Glide caches the source image on disk, center-crops without a fade, and shows the default
      // picture both while loading and on error.
      Glide.with(ContextUtils.getAppContext())
          .load(storeDetail.getSchoolPicURL())
          .asBitmap()
          .centerCrop()
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .placeholder(R.drawable.store_default_pic)
          .error(R.drawable.store_default_pic)
          .into(schoolPic);
      detailText.setText(storeDetail.getDetail());
      // The line count is only known after layout, so the check waits for a posted runnable. Over
      // three lines keeps the toggle and sets pixel margins; three or fewer hides the toggle
      // because nothing would be cut.
      detailText.post(new Runnable() {
        @Override
        public void run() {
          if (detailText.getLineCount() > 3) {
            MarginLayoutParams params = (MarginLayoutParams) detailText.getLayoutParams();
            params.setMargins(16, 32, 16, 10);
            detailText.setLayoutParams(params);
          } else {
            detailToggle.setVisibility(View.GONE);
          }
        }
      });

      classRooms = storeDetail.getClassRoom();
      // With more than two rooms only the first two are shown and the expand row appears. For
      // example, five rooms show rooms 0 and 1 until expanded.
      if (classRooms.size() > 2) {
        for (int i = 0; i < 2; i++) {
          visibleClassRooms.add(classRooms.get(i));
        }
        moreClassRoomLayout.setVisibility(View.VISIBLE);
      } else {
        visibleClassRooms.addAll(classRooms);
        moreClassRoomLayout.setVisibility(View.GONE);
      }
      // This activity is passed as the child-click listener, so room taps arrive in
      // onChildItemClick.
      classRoomAdapter = new StoreDetailClassRoomAdapter(this, visibleClassRooms,
          R.layout.item_store_classroom, this, canSchedule);
      classRoomList.setAdapter(classRoomAdapter);

      //课程预约
      courses = storeDetail.getCourse();
      if (courses.size() > 0) {
        coursePagerAdapter = new StoreDetailCoursePagerAdapter(courses, this, coursePager, this);
        // An offscreen limit of 3 keeps the neighbouring pages built, and the margin separates
        // pages by 5 dp converted to pixels.
        coursePager.setOffscreenPageLimit(3);
        coursePager.setPageMargin(ContextUtils.dpToPx(5));
        coursePager.setAdapter(coursePagerAdapter);

        if (coursePagerAdapter.getCount() > 1) {
          // With more than one page, page 1 is the first real course under the wrap-around
          // indexing of onCoursePageChanged. The info text for course 0 is set directly below.
          coursePager.setCurrentItem(1);
        }

        courseName.setText(courses.get(0).getName());
        teacherName.setText(courses.get(0).getTeacherName());
        // Only the exact string "0.00" shows the free label; a price of "0" would render as "¥0".
        if ("0.00".equals(courses.get(0).getSingle_price())) {
          coursePrice.setText(ContextUtils.getString(R.string.store_course_free));
        } else {
          coursePrice.setText(
              "¥" + courses.get(0).getSingle_price());
        }
      } else {
        // With no courses, the carousel, its touch area and the info block are all hidden.
        courseContainer.setVisibility(View.GONE);
        touchArea.setVisibility(View.GONE);
        courseLayout.setVisibility(View.GONE);
      }

      TrafficlineEntity trafficline = storeDetail.getTrafficline();
      addressText.setText(storeDetail.getAddress());
      // Each traffic line gets a label (subway, bus, driving, parking) when it is non-empty;
      // otherwise its row is hidden.
      if (StringUtil.isNotEmpty(trafficline.getSubway())) {
        subwayText.setText("地铁：" + trafficline.getSubway());
      } else {
        subwayText.setVisibility(View.GONE);
      }

      if (StringUtil.isNotEmpty(trafficline.getBus())) {
        busText.setText("公交：" + trafficline.getBus());
      } else {
        busText.setVisibility(View.GONE);
      }

      if (StringUtil.isNotEmpty(trafficline.getTaxi())) {
        taxiText.setText("驾车：" + trafficline.getTaxi());

      } else {
        taxiText.setVisibility(View.GONE);
      }

      if (StringUtil.isNotEmpty(trafficline.getPark())) {
        parkText.setText("停车：" + trafficline.getPark());
      } else {
        parkText.setVisibility(View.GONE);
      }

      if (StringUtil.isEmpty(storeDetail.getTel())) {
        // The fallback is stored on storeDetail, so the call dialog and the reservation extras use
        // it later.
        storeDetail.setTel("400-000-0000");
      }

      //增加服务项目判断
      List<ServiceProjectData> freeServiceList = storeDetail.getServiceProject().getFree();
      List<ServiceProjectData> chargeServiceList = storeDetail.getServiceProject().getCharge();

      // An empty category gets a single "暂无" (none) placeholder, so neither flow layout is left
      // blank.
      if (freeServiceList.size() == 0) {
        TextView textView = new TextView(this);
        textView.setText("暂无");
        textView.setTextSize(12);
        textView.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        freeServiceLayout.addView(textView, itemLayoutParams);
      } else {
        for (int i = 0; i < freeServiceList.size(); i++) {
          TextView textView = new TextView(this);
          textView.setText(freeServiceList.get(i).getName());
          textView.setTextSize(12);
          textView.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
          freeServiceLayout.addView(textView, itemLayoutParams);
        }
      }

      if (chargeServiceList.size() == 0) {
        TextView textView = new TextView(this);
        textView.setText("暂无");
        textView.setTextSize(12);
        textView.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        chargeServiceLayout.addView(textView, itemLayoutParams);
      } else {
        for (int i = 0; i < chargeServiceList.size(); i++) {
          TextView textView = new TextView(this);
          textView.setText(chargeServiceList.get(i).getName());
          textView.setTextSize(12);
          textView.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
          chargeServiceLayout.addView(textView, itemLayoutParams);
        }
      }

      EnvironmentEntity environmengt = storeDetail.getEnvironment();
      // Each category keeps at most its first two entries; for example, five restaurants keep
      // indexes 0 and 1.
      if (environmengt.getRestaurant().size() > 2) {
        for (int i = 0; i < 2; i++) {
          restaurants.add(environmengt.getRestaurant().get(i));
        }
      } else {
        restaurants.addAll(environmengt.getRestaurant());
      }
      if (environmengt.getHotel().size() > 2) {
        for (int i = 0; i < 2; i++) {
          hotels.add(environmengt.getHotel().get(i));
        }
      } else {
        hotels.addAll(environmengt.getHotel());
      }
      if (environmengt.getSchool().size() > 2) {
        for (int i = 0; i < 2; i++) {
          schools.add(environmengt.getSchool().get(i));
        }
      } else {
        schools.addAll(environmengt.getSchool());
      }
      // The restaurant list is shown first, matching tab 1. The tab visuals themselves are not set
      // here.
      visibleEnvironment.addAll(restaurants);
      environmentAdapter.notifyDataSetChanged();
    } else {
      String msg = storeDetailBean.getMsg();
      // With a non-zero code, the server's message is toasted and the no-data state is shown.
      ContextUtils.showToast(msg);
      showLoadState(false);
    }
  }

  /**
   * 网络错误，无数据时的页面
   */
  private void showLoadState(boolean isNetException) {
    // true selects the network-error icon and texts, false the no-data ones. Only a successful
    // showStoreDetail hides the layout again.
    errorLayout.setVisibility(View.VISIBLE);
    if (isNetException) {
      errorIcon.setImageResource(R.drawable.store_net_error);
      errorTitle.setText(ContextUtils.getString(R.string.store_net_error_title));
      errorSubtitle.setText(ContextUtils.getString(R.string.store_net_error_subtitle));
    } else {
      errorIcon.setImageResource(R.drawable.store_no_data);
      errorTitle.setText(ContextUtils.getString(R.string.store_no_data_title));
      errorSubtitle.setText(ContextUtils.getString(R.string.store_no_data_subtitle));
    }
  }

  private void switchEnvironmentTab(int index) {
    // Clearing first means an unknown index leaves an empty list while the tab visuals stay
    // unchanged.
    visibleEnvironment.clear();
    switch (index) {
      case 1:// 餐饮
        // Each case colours the chosen tab's icon, text and underline green and resets the other
        // two tabs to normal.
        restaurantIcon.setImageResource(R.drawable.store_restaurant_selected);
        restaurantText.setTextColor(ContextUtils.getColor(R.color.theme_green));
        restaurantLine.setBackgroundColor(ContextUtils.getColor(R.color.theme_green));

        hotelIcon.setImageResource(R.drawable.store_hotel_normal);
        hotelText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        hotelLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        schoolIcon.setImageResource(R.drawable.store_school_normal);
        schoolText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        schoolLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        visibleEnvironment.addAll(restaurants);
        break;

      case 2:// 住宿
        hotelIcon.setImageResource(R.drawable.store_hotel_selected);
        hotelText.setTextColor(ContextUtils.getColor(R.color.theme_green));
        hotelLine.setBackgroundColor(ContextUtils.getColor(R.color.theme_green));

        restaurantIcon.setImageResource(R.drawable.store_restaurant_normal);
        restaurantText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        restaurantLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        schoolIcon.setImageResource(R.drawable.store_school_normal);
        schoolText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        schoolLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        visibleEnvironment.addAll(hotels);
        break;

      case 3:// 学校
        schoolIcon.setImageResource(R.drawable.store_school_selected);
        schoolText.setTextColor(ContextUtils.getColor(R.color.theme_green));
        schoolLine.setBackgroundColor(ContextUtils.getColor(R.color.theme_green));

        restaurantIcon.setImageResource(R.drawable.store_restaurant_normal);
        restaurantText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        restaurantLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        hotelIcon.setImageResource(R.drawable.store_hotel_normal);
        hotelText.setTextColor(ContextUtils.getColor(R.color.store_tab_text));
        hotelLine.setBackgroundColor(ContextUtils.getColor(R.color.store_tab_line));

        visibleEnvironment.addAll(schools);
        break;
      default:
        break;
    }
    // One notification after the refill redraws the list for the new tab.
    environmentAdapter.notifyDataSetChanged();
  }

  /**
   * 课程切换回调
   *
   * @param imgUrls 数据
   * @param position 跳转位置
   */
  @Override
  public void onCoursePageChanged(List<ImageView> imgUrls, int position) {
    // Pages carry a wrap-around copy at each end: with n courses, page 0 stands for the last
    // course, page n+1 for the first, and real courses sit at pages 1..n. With n = 3, page 0 jumps
    // to page 3 and shows course 2, page 4 jumps to page 1 and shows course 0, and page 2 shows
    // course 1.
    int realPosition = 0;
    // With at most one image there is nothing to wrap, so the info text set in showStoreDetail
    // stays.
    if (imgUrls.size() > 1) {
      if (position < 1) {
        realPosition = courses.size() - 1;
        // Passing false jumps without animation, so the switch from the copy to the real page is
        // not visible.
        coursePager.setCurrentItem(realPosition + 1, false);
      } else if (position > courses.size()) {
        realPosition = 0;
        coursePager.setCurrentItem(realPosition + 1, false);
      } else {
        realPosition = position - 1;
      }

      courseName.setText(courses.get(realPosition).getName());
      teacherName.setText(courses.get(realPosition).getTeacherName());
      if ("0.00".equals(courses.get(realPosition).getSingle_price())) {
        coursePrice.setText(ContextUtils.getString(R.string.store_course_free));
      } else {
        coursePrice.setText(
            "¥" + courses.get(realPosition).getSingle_price());
      }
    }
  }
}
