/*
 * Shows the booked sessions of one course, split into three sections by status. The intent
 * supplies the course id, a schedule name and a session count. initData posts the id to the course
 * API, and a successful reply is parsed by showCourseDetail. Each non-empty status list is then
 * inflated row by row through addCourseItems, and each empty list hides its whole section.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CourseParticularsBean;
import com.prisadex.ClassClockRoom.bean.CourseParticularsData;
import com.prisadex.ClassClockRoom.bean.CourseParticularsInfo;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.List;

public class CourseParticularsActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.ll_nocomplete_list)
	private LinearLayout nocompleteList;
	@ViewInject(R.id.ll_complete_list)
	private LinearLayout completeList;
	@ViewInject(R.id.ll_removed_list)
	private LinearLayout removedList;
	@ViewInject(R.id.course_nocomplete)
	private LinearLayout nocompleteContainer;
	@ViewInject(R.id.course_complete)
	private LinearLayout completeContainer;
	@ViewInject(R.id.course_removed)
	private LinearLayout removedContainer;
	@ViewInject(R.id.tv_course_name)
	private TextView courseNameView;
	@ViewInject(R.id.tv_sname)
	private TextView scheduleNameView;
	@ViewInject(R.id.tv_sum)
	private TextView sumCountView;
	@ViewInject(R.id.sv_content)
	private ScrollView contentScrollView;
	
	/**
	 * Sent as the "id" body parameter, so it must be read from the intent before initData sends
	 * the request.
	 */
	private String courseId;
	/**
	 * This value and sumCount come only from the intent, not from the response, and are displayed
	 * only after a successful reply.
	 */
	private String scheduleName;
	private String sumCount;
	/**
	 * Static entry point that runs the same parsing and display path as the network success
	 * callback, for a given activity and raw response string.
	 */
	static void handleResult(CourseParticularsActivity activity, String result) {
		activity.showCourseDetail(result);
	}

	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		courseId = getIntent().getStringExtra("id");
		scheduleName = getIntent().getStringExtra("sname");
		sumCount = getIntent().getStringExtra("sumCount");
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		titleView.setText("课程明细");
		requestCourseDetail();//请求获取课程明细
	}

	@Override
	public void initListeners() {
		super.initListeners();
		backLayout.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_particulars;
	}

	@Override
	public String getTitleText() {
		return null;
	}
	
	/**
	 * <p>请求获取课程明细</p>
	 */
	private void requestCourseDetail(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_course_schedule_detail");
		params.addBodyParameter("id", courseId);
		// Both callbacks touch the UI. A failure only shows a toast and leaves the screen as the
		// layout first drew it.
		httpUtils.send(HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ContextUtils.showToast("请求网络失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				showCourseDetail(responseInfo.result);
			}
		});
	}
	
	/**
	 * <p>显示课程列表</p>
	 */
	private void showCourseDetail(String response){
		// Anything other than a parsed bean whose code equals "1" is ignored, so a bad reply
		// leaves the content scroll view in its layout-defined state.
		CourseParticularsBean courseParticularsRequest =JsonUtil.fromJson3(response, CourseParticularsBean.class);
		if(courseParticularsRequest!=null&&"1".equals(courseParticularsRequest.getCode())){//如果返回数据不为空且请求成功
			contentScrollView.setVisibility(View.VISIBLE);
			CourseParticularsData courseParticularsData = courseParticularsRequest.getData();
			courseNameView.setText(courseParticularsData.getCourse_name());
			scheduleNameView.setText(scheduleName);
			// The count string is placed into the label as received, so a missing extra shows as
			// "null".
			sumCountView.setText("共"+sumCount+"次课时");
			List<CourseParticularsInfo> nocompleteCourseParticularsInfo = courseParticularsData.getNocomplete();
			List<CourseParticularsInfo> completeCourseParticularsInfo = courseParticularsData.getComplete();
			List<CourseParticularsInfo> removeCourseParticularsInfo = courseParticularsData.getRemove();
			// A list with items is rendered, while an empty one hides its outer section (title and
			// list) rather than just the inner list.
			if(nocompleteCourseParticularsInfo.size()!=0){//若列表不为空
				addCourseItems(nocompleteList, nocompleteCourseParticularsInfo, "未完成");//添加课程列表项
			}else{
				nocompleteContainer.setVisibility(View.GONE);
			}
			if(completeCourseParticularsInfo.size()!=0){//若列表不为空
				addCourseItems(completeList, completeCourseParticularsInfo, "已使用");//添加课程列表项
			}else{
				completeContainer.setVisibility(View.GONE);
			}
			if(removeCourseParticularsInfo.size()!=0){//若列表不为空
				addCourseItems(removedList, removeCourseParticularsInfo, "已退单");//添加课程列表项
			}else{
				removedContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * <p>添加课程列表项</p>
	 */
	private void addCourseItems(LinearLayout listLayout,List<CourseParticularsInfo> infoList,String listType){
		// This guard makes the method a no-op for null or empty input, even though the caller
		// already checks size.
		if(infoList!=null&&infoList.size()>0){
			int size = infoList.size();
			for(int i=0;i<size;i++){
				CourseParticularsInfo courseParticularsInfo = infoList.get(i);
				// Each row is inflated without a parent, so the layout parameters of the row's
				// root are not applied before addView.
				LinearLayout listItemLayout = (LinearLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.course_particulars_list_item, null);
				TextView listItemDateView = (TextView) listItemLayout.findViewById(R.id.tv_date);
				TextView listItemTimeView = (TextView) listItemLayout.findViewById(R.id.tv_time);
				View verticalLineView = listItemLayout.findViewById(R.id.ll_vertical_line);
				verticalLineView.setVisibility(View.VISIBLE);
				// The date is shown with dashes converted to slashes, and start and end times are
				// joined as "start-end".
				listItemDateView.setText(StringUtil.dashToSlash(courseParticularsInfo.getDate()));
				listItemTimeView.setText(StringUtil.formatTime(courseParticularsInfo.getStart_time())+"-"+StringUtil.formatTime(courseParticularsInfo.getEnd_time()));
				// Only the not-completed and used lists get a classroom row. Removed sessions show
				// just their date and time.
				if("未完成".equals(listType)||"已使用".equals(listType)){
					LinearLayout roomsLayout = (LinearLayout) listItemLayout.findViewById(R.id.ll_room_container);
					RelativeLayout roomsListItemLayout = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.courser_particulars_room_list_item, null);
					TextView roomListItemView = (TextView) roomsListItemLayout.findViewById(R.id.tv_classroom_name);
					ImageView delListItemView = (ImageView) roomsListItemLayout.findViewById(R.id.iv_del);
					View dividerView = roomsListItemLayout.findViewById(R.id.course_view);
					// The divider is shown on every item except the last. For three items it
					// appears at i=0 and i=1 but not i=2, and a single item never gets one.
					if(infoList.size()!=1&&i!=infoList.size()-1){//如果不是只有一项且不是最后一项
						dividerView.setVisibility(View.VISIBLE);
					}
					roomListItemView.setText("教室:"+courseParticularsInfo.getNo());
					roomsLayout.addView(roomsListItemLayout);
					// A delete icon appears only for sessions not yet completed.
					if("未完成".equals(listType)){//如果是未完成的课程列表
						delListItemView.setVisibility(View.VISIBLE);
						delListItemView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						});
					}else if("已使用".equals(listType)){//如果是已使用的课程列表
						delListItemView.setVisibility(View.GONE);
					}
				}
				// Inserting at index i keeps the rows in the same order as the list, ahead of any
				// children the layout already holds.
				listLayout.addView(listItemLayout,i);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back area is registered in initListeners, and tapping it closes the activity.
		switch (v.getId()) {
		case R.id.rl_back://返回
			finish();
			break;

		default:
			break;
		}
	}
	
	
}
