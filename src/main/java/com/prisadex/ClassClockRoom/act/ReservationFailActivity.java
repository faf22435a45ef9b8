/*
 * Shows the outcome of a failed room booking and offers ways to try again. initData reads the
 * booking from the intent extras, lists the failed dates from failInfo and works out how many
 * rooms stay free on every date. It then starts a 90-second countdown thread and sends async POST
 * requests for the queue count, for nearby date ranges and for the same hours moved an hour or
 * two. Each reply goes through handleResponse by its mode and fills dateRanges or timeRanges,
 * which the views and click handlers read by index. The handler field carries countdown ticks and
 * time-slot redraws to the UI, and closeActivity and onDestroy set it to null to stop them.
 * Picking a suggestion opens ReservationTwoActivity with the changed dates, hours or room count.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.ReservationFilter;
import com.prisadex.ClassClockRoom.bean.ShopCart.OrderDataEntity;
import com.prisadex.ClassClockRoom.util.LogUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.view.RateTextCircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约失败的提示页面
 */
public class ReservationFailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.order_fail_success_layout)
    private RelativeLayout successLayout;
    @ViewInject(R.id.order_fail_remaining_layout)
    private RelativeLayout remainingLayout;
    @ViewInject(R.id.order_fail_remaining)
    private TextView remainingText;

    @ViewInject(R.id.order_fail_details_toggle_layout)
    private RelativeLayout detailsToggleLayout;
    @ViewInject(R.id.order_fail_details_toggle_background)
    private LinearLayout detailsLayout;
    @ViewInject(R.id.order_fail_details_toggle)
    private ImageView detailsToggleIcon;

    // 第一个失败时间
    @ViewInject(R.id.order_fail_details_first_date)
    private TextView firstFailDateText;
    // 第二个失败时间
    @ViewInject(R.id.order_fail_details_second_date)
    private TextView secondFailDateText;
    // 第三个失败时间
    @ViewInject(R.id.order_fail_details_third_date)
    private TextView thirdFailDateText;

    @ViewInject(R.id.main_tip_blue)
        private TextView homeText;

    @ViewInject(R.id.order_fail_close)
    private ImageView closeIcon;

    @ViewInject(R.id.order_fail_retry_circularProgressBar)
    RateTextCircularProgressBar countdownProgressBar;

    @ViewInject(R.id.order_fail_retry_layout)
    RelativeLayout retryLayout;

    @ViewInject(R.id.order_fail_retry_count)
    TextView retryCountText;
    @ViewInject(R.id.order_fail_retry)
    TextView retryHintText;
    /**
     * Filled from the "data" value of the queue_people reply; a failed check shows the hint text
     * when it is 0 and this number otherwise.
     */
    Integer retryCount;
    /**
     * Seconds left, counted down from 90: initViews takes one step and the countdown thread takes
     * one per second, and each new value is sent to the handler as msg.what.
     */
    int countdown = 90;

    @ViewInject(R.id.order_fail_info_toggle_layout)
    private RelativeLayout infoToggleLayout;
    @ViewInject(R.id.order_fail_info_toggle_background)
    private LinearLayout infoLayout;
    @ViewInject(R.id.order_fail_info_toggle)
    private ImageView infoToggleIcon;

    @ViewInject(R.id.order_fail_info_no_slots_layout)
    private RelativeLayout noSlotsLayout;
    @ViewInject(R.id.order_fail_info_slots_layout)
    private LinearLayout slotsLayout;
    @ViewInject(R.id.order_fail_info_first_slot_layout)
    private RelativeLayout firstSlotLayout;
    @ViewInject(R.id.order_fail_info_first_slot)
    private TextView firstSlotText;
    @ViewInject(R.id.order_fail_info_slot_line)
    private View slotDivider;
    @ViewInject(R.id.order_fail_info_second_slot_layout)
    private RelativeLayout secondSlotLayout;
    @ViewInject(R.id.order_fail_info_second_slot)
    private TextView secondSlotText;

    @ViewInject(R.id.order_fail_info_no_dates_layout)
    private RelativeLayout noDatesLayout;
    @ViewInject(R.id.order_fail_info_dates_layout)
    private LinearLayout datesLayout;
    @ViewInject(R.id.order_fail_info_first_date_layout)
    private RelativeLayout firstDateLayout;
    @ViewInject(R.id.order_fail_info_first_date)
    private TextView firstDateText;
    @ViewInject(R.id.order_fail_info_date_line)
    private View dateDivider;
    @ViewInject(R.id.order_fail_info_second_date_layout)
    private RelativeLayout secondDateLayout;
    @ViewInject(R.id.order_fail_info_second_date)
    private TextView secondDateText;

    /**
     * Created and started in initData; setting it to null does not stop it, the thread ends when
     * countdown reaches 0, when interrupted, or when it finds handler null.
     */
    private Thread countdownThread;

    /**
     * Both flags start true, so the first click on each toggle row makes its panel visible; each
     * later click flips the panel and its icon.
     */
    private boolean isToggleExpanded = true, isDetailsExpanded = true;

    private String name, sid, uid, roomId, typeId, studentType,
            studentCount, deviceStr, useId, repeat, desc, useDesc, maxMember;

    /**
     * Field copies of the requested hours; handleResponse and onRangeSelected reach them as
     * this.startTime because their own parameters use the same names.
     */
    String startTime, endTime;
    private String startDate, endDate, roomCount;
    /**
     * Smallest free-room count across the failed dates, worked out in initData; it stays 0 when
     * there are no failed dates.
     */
    private int availableRooms;

    private ReservationFilter.FailInfo failInfo;

    /**
     * Volatile because the countdown thread reads it while closeActivity and onDestroy set it to
     * null on the UI thread; the no-argument constructor ties it to the looper of the thread that
     * creates the activity.
     */
    @SuppressLint("HandlerLeak")
    volatile Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 101 is posted by handleResponse after each time-slot reply; countdown ticks
                // never go above 89, so they never land on this case.
                case 101:
                    refreshTimeSlots();
                    break;
                default:
                    // A countdown tick: the seconds left, shown as a share of the 90 s.
                    countdownProgressBar.setProgress(msg.what * 100 / 90);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_fail;
    }

    @Override
    public void initViews() {
        // A Thread cannot be started twice, so a finished one is dropped here and initData builds
        // a fresh one.
        if (countdownThread != null && !countdownThread.isAlive()) {
            countdownThread = null;
        }
        // The bar runs on a 0 to 100 scale, which the handler's seconds-to-percent conversion
        // relies on.
        countdownProgressBar.setMax(100);
        countdownProgressBar.getCircularProgressBar().setCircleWidth(2.0f);
        countdownProgressBar.setTextColor(ContextUtils.getColor(R.color.progresscircle_progress));
        // The first tick goes out a third of a second after setup and takes countdown from 90 to
        // 89, so the bar starts at 89 * 100 / 90 = 98 (integer division) before the thread's first
        // one-second tick brings 88.
        Message msg = new Message();
        msg.what = --countdown;
        handler.sendMessageDelayed(msg, 333);

        // All these views route through onClick, which switches on the view id.
        closeIcon.setOnClickListener(this);
        infoToggleLayout.setOnClickListener(this);
        detailsToggleLayout.setOnClickListener(this);
        firstSlotLayout.setOnClickListener(this);
        secondSlotLayout.setOnClickListener(this);
        firstDateLayout.setOnClickListener(this);
        secondDateLayout.setOnClickListener(this);
        remainingLayout.setOnClickListener(this);
        homeText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The booking details are kept as strings and reused by the schedule requests and by
        // openReservationTwo.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        sid = intent.getStringExtra("sid");
        uid = intent.getStringExtra("uid");
        roomId = intent.getStringExtra("room_id");
        startDate = intent.getStringExtra("start_date");
        endDate = intent.getStringExtra("end_date");
        repeat = intent.getStringExtra("repeat");
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        roomCount = intent.getStringExtra("room_count");
        studentType = intent.getStringExtra("student_type");
        studentCount = intent.getStringExtra("student_count");
        deviceStr = intent.getStringExtra("device_str");
        useId = intent.getStringExtra("use_id");
        typeId = intent.getStringExtra("type_id");
        desc = intent.getStringExtra("desc");
        useDesc = intent.getStringExtra("use_desc");
        maxMember = intent.getStringExtra("type_max_member");
        // Holds one entry per failed date with its date and miss count; without it the failed-date
        // lines and the free-room block keep their layout defaults.
        failInfo = (ReservationFilter.FailInfo) intent
                .getSerializableExtra("failInfo");
        if (failInfo != null) {
            List<ReservationFilter.FailInfo.ArrEntity> arr = failInfo.getArr();
            // Up to three dates are shown: the last shown line uses the month_plural format and
            // the lines before it the date_line_two format, and entries past the third are not
            // shown.
            if (arr.size() > 0) {
                if (arr.size() == 1) {// 失败当天
                    firstFailDateText.setVisibility(View.VISIBLE);
                    secondFailDateText.setVisibility(View.GONE);
                    thirdFailDateText.setVisibility(View.GONE);
                    firstFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_month_plural),
                            arr.get(0).getDate(), arr.get(0).getMiss_count()));

                } else if (arr.size() == 2) {
                    firstFailDateText.setVisibility(View.VISIBLE);
                    secondFailDateText.setVisibility(View.VISIBLE);
                    firstFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_two),
                            arr.get(0).getDate(), arr.get(0).getMiss_count()));
                    secondFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_month_plural),
                            arr.get(1).getDate(), arr.get(1).getMiss_count()));
                    thirdFailDateText.setVisibility(View.GONE);
                } else {
                    firstFailDateText.setVisibility(View.VISIBLE);
                    secondFailDateText.setVisibility(View.VISIBLE);
                    thirdFailDateText.setVisibility(View.VISIBLE);
                    firstFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_two),
                            arr.get(0).getDate(), arr.get(0).getMiss_count()));
                    secondFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_two),
                            arr.get(1).getDate(), arr.get(1).getMiss_count()));
                    thirdFailDateText.setText(String.format(
                            ContextUtils.getString(R.string.order_fail_details_date_line_month_plural),
                            arr.get(2).getDate(), arr.get(2).getMiss_count()));
                }

            }
            // The rooms free on every failed date: the smallest count over the dates.
            for (int i = 0; i < arr.size(); i++) {

                LogUtils.debug("偏移", "遍历每一个房间数量"
                        + (Integer.valueOf(roomCount) - arr.get(i).getMiss_count()));
                // i == 0 seeds the minimum. Example: roomCount "5" with miss counts 2 then 4 gives
                // 3, then 1, so availableRooms ends at 1. roomCount must parse as an integer or
                // Integer.valueOf throws.
                if (i == 0 || availableRooms > Integer.valueOf(roomCount) - (arr.get(i).getMiss_count())) {
                    availableRooms = Integer.valueOf(roomCount) - (arr.get(i).getMiss_count());
                }
            }

            // With at least one room free on every date, the count is shown and can be tapped to
            // book that many; with none, successLayout is shown instead.
            if (availableRooms > 0) {
                successLayout.setVisibility(View.GONE);
                remainingLayout.setVisibility(View.VISIBLE);
                remainingText.setText(String.valueOf(availableRooms));
            } else {
                successLayout.setVisibility(View.VISIBLE);
                remainingLayout.setVisibility(View.GONE);
            }

        }

        if (countdownThread == null) {
            countdownThread = new Thread() {

                @Override
                public void run() {
                    // Sleeps before each step, so the thread's first tick comes a second after
                    // start; an interrupt ends the loop.
                    while (countdown > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        // 页面关闭后 handler 被置空，倒计时结束
                        Handler current = handler;
                        if (current == null) {
                            return;
                        }
                        Message msg = new Message();
                        msg.what = --countdown;
                        current.sendMessage(msg);
                    }
                }
            };
        }
        countdownThread.start();

        // Fills retryCount, which the failed-check branches of handleResponse read; its reply may
        // arrive before or after the schedule replies below.
        queryQueuePeople();

        // Asks for other date ranges for the original hours; deviation "0" keeps the deviation
        // field out of the request, and the reply is read in MODE_DATE_RANGE.
        sendScheduleRequest("deviation_date", startTime, endTime, "0",
                MODE_DATE_RANGE);

        // Other hours of the same length, an hour or two later or earlier, each checked on every
        // day of the booking; those with enough rooms fill timeRanges (MODE_TIME_RANGE).
        for (int shift : new int[] {60, -60, 120, -120}) {
            String start = shiftTime(startTime, shift);
            String end = shiftTime(endTime, shift);
            // A shift that would cross midnight or pass 24:00 is skipped: "2300" moved by 120
            // gives 1500 minutes, over 1440, so shiftTime returns null. Replies come back in
            // network order, so timeRanges follows that order, not the order of the shifts.
            if (start != null && end != null) {
                sendScheduleRequest("schedule_step2", start, end, "1", MODE_TIME_RANGE);
            }
        }
    }

    /** HHMM moved by some minutes, or null before midnight or after 24:00. */
    private static String shiftTime(String time, int minutes) {
        // Example: "0930" moved by 60 gives 9 * 60 + 30 + 60 = 630 minutes, formatted as "1030";
        // exactly 1440 minutes gives "2400". A non-numeric time throws NumberFormatException.
        int value = Integer.valueOf(time);
        int moved = value / 100 * 60 + value % 100 + minutes;
        return moved < 0 || moved > 24 * 60 ? null : String.format("%02d%02d", moved / 60, moved % 60);
    }

    private void sendScheduleRequest(String finalAction, final String startTime,
            final String endTime, final String deviation, final int mode) {
        // Every call posts to ApiUrls.SCHEDULE_STEP2 whatever the action; mode and deviation are
        // captured so the reply is handled by the branch that matches this request.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", finalAction);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("room_id", roomId);

        params.addBodyParameter("start_date", startDate);
        params.addBodyParameter("end_date", endDate);
        params.addBodyParameter("repeat", repeat);

        params.addBodyParameter("start_time", startTime);
        params.addBodyParameter("end_time", endTime);
        params.addBodyParameter("room_count", roomCount);

        params.addBodyParameter("use_id", useId);

        // The deviation field goes out only when it is "1"; in this class that is the shifted-hour
        // checks.
        if (deviation.equals("1")) {
            params.addBodyParameter("deviation", deviation);
        }

        // Class details are sent only with schedule_step2; the deviation_date request carries the
        // booking window without them.
        if (finalAction.equals("schedule_step2")) {
            params.addBodyParameter("student_type", studentType);
            params.addBodyParameter("student_count", studentCount);
            params.addBodyParameter("device_str", deviceStr);
        }

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2,
                params, new RequestCallBack<String>() {

                    // A failed request changes nothing: the lists, the views and retryCount keep
                    // their current state.
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handleResponse(responseInfo.result, mode, deviation,
                                startTime, endTime);
                    }
                });
    }

    /**
     * startTime and endTime here are the hours this request asked about, which for time-slot
     * checks are the shifted ones; the fields still hold the originals.
     */
    private void handleResponse(String result, Integer mode,
            String deviationFlag, String startTime, String endTime) {
        switch (mode) {
            case 0:// 预约
                // A successful check with deviation "1" leads to a second check with the original
                // hours and deviation "0", whose reply lands in the else branch below.
                if (deviationFlag.equals("1")) {
                    LogUtils.debug("deviation", "deviationdeviationdeviation" + result);
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        String code = jsonObj.getString("code");
                        if (Integer.valueOf(code) == 1) {
                            sendScheduleRequest("schedule_step2", this.startTime,
                                    this.endTime, "0", MODE_CHECK);

                        } else {
                            // With retryCount 0 the hint text is shown; otherwise the retry block
                            // shows the count.
                            if (retryCount == 0) {

                                retryHintText.setVisibility(View.VISIBLE);
                                retryLayout.setVisibility(View.GONE);

                            } else {
                                retryHintText.setVisibility(View.GONE);
                                retryLayout.setVisibility(View.VISIBLE);
                                retryCountText.setText(String.valueOf(retryCount));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.debug("nonodeviation", "nononodeviationdeviationdeviation"
                            + result);
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        String code = jsonObj.getString("code");
                        // On code 1 the cart screen opens with uid and this screen finishes, so
                        // back does not return here.
                        if (Integer.valueOf(code) == 1) {

                            Intent intent = new Intent(ReservationFailActivity.this,
                                    ShopCartActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            finish();

                        } else {
                            if (retryCount == 0) {

                                retryHintText.setVisibility(View.VISIBLE);
                                retryLayout.setVisibility(View.GONE);

                            } else {
                                retryHintText.setVisibility(View.GONE);
                                retryLayout.setVisibility(View.VISIBLE);
                                retryCountText.setText(String.valueOf(retryCount));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 1:

                LogUtils.debug("偏移", "DDDDDDDDDDDDDDDDDDDDD" + result);

                try {
                    JSONObject resultJson = new JSONObject(result);
                    // Only entries whose flag is not 0 are kept, each stored as start + "b" + end;
                    // formatDateRange and onRangeSelected split on "b" again.
                    JSONArray array = resultJson.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = (JSONObject) array.get(i);
                        if (obj.getInt("flag") != 0) {
                            String start_date = obj.getString("start_date");
                            String end_date = obj.getString("end_date");

                            dateRanges.add(start_date + "b" + end_date);
                            LogUtils.debug("偏移", "DDDDDDDDDDDDDDDDDDDDD日期开始" + start_date
                                    + "结束" + end_date);
                        }
                    }

                    // Only the first two ranges get rows; with one, the second row and its divider
                    // are hidden, and with none the no-dates layout replaces the list.
                    if (dateRanges.size() > 0) {// 有建议日期
                        if (dateRanges.size() >= 2) {// 有2个建议日期
                            String date1 = formatDateRange(dateRanges.get(0));
                            String date2 = formatDateRange(dateRanges.get(1));

                            noDatesLayout.setVisibility(View.GONE);
                            datesLayout.setVisibility(View.VISIBLE);
                            secondDateLayout.setVisibility(View.VISIBLE);
                            dateDivider.setVisibility(View.VISIBLE);

                            firstDateText.setText(date1);
                            secondDateText.setText(date2);
                        } else {// 只有1个建议日期
                            String date1 = formatDateRange(dateRanges.get(0));

                            noDatesLayout.setVisibility(View.GONE);
                            datesLayout.setVisibility(View.VISIBLE);
                            secondDateLayout.setVisibility(View.GONE);
                            secondDateText.setVisibility(View.GONE);
                            dateDivider.setVisibility(View.GONE);
                            firstDateText.setText(date1);
                        }
                    } else {
                        noDatesLayout.setVisibility(View.VISIBLE);
                        datesLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:

                LogUtils.debug("偏移", "MYTIMEMYTIMEMYTIME" + result);
                JSONObject resultJson;
                try {
                    resultJson = new JSONObject(result);
                    String code = resultJson.getString("code");
                    // Only a code-1 reply adds the hours, but message 101 goes out for every
                    // parsed reply, so the slot rows are rebuilt after each of the up to four
                    // checks.
                    if (Integer.valueOf(code) == 1) {
                        LogUtils.debug("偏移", "DDDDDDDDDDDDDDDDDDDDD时间" + startTime
                                + "结束" + endTime);
                        timeRanges.add(startTime + "b" + endTime);
                        addedRangeCount++;
                        LogUtils.debug("偏移", "DDDDDDDDDDDDDDDDDDDDD时间" + addedRangeCount
                                + "结束" + addedRangeCount);
                    }
                    // handler is null after closeActivity or onDestroy, so no redraw is queued
                    // once the screen is closing.
                    if (handler != null) {
                        handler.sendEmptyMessage(101);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends only the action, with no user or booking fields; retryCount keeps its old value if the
     * request or the parsing fails.
     */
    final void queryQueuePeople() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "queue_people");

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 排队人数
                        try {
                            retryCount = new JSONObject(responseInfo.result).getInt("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_fail_close:
                closeActivity();
                break;

            case R.id.order_fail_info_toggle_layout:
                if (isToggleExpanded) {
                    isToggleExpanded = false;
                    infoToggleIcon.setImageResource(R.drawable.ic_chevron_right);
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    isToggleExpanded = true;
                    infoToggleIcon.setImageResource(R.drawable.ic_expand_more);
                    infoLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.order_fail_remaining_layout:
                // The range text is ignored in MODE_CHECK; the booking reopens with the original
                // dates and hours and availableRooms as the room count.
                onRangeSelected(availableRooms + "", MODE_CHECK);
                break;

            case R.id.order_fail_details_toggle_layout:
                if (isDetailsExpanded) {
                    isDetailsExpanded = false;
                    detailsToggleIcon.setImageResource(R.drawable.ic_chevron_right);
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    isDetailsExpanded = true;
                    detailsToggleIcon.setImageResource(R.drawable.ic_expand_more);
                    detailsLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.order_fail_info_first_slot_layout:
                // The indexes match refreshTimeSlots, which puts timeRanges entries 0 and 1 in the
                // first and second slot rows.
                onRangeSelected(timeRanges.get(0), MODE_TIME_RANGE);
                break;

            case R.id.order_fail_info_second_slot_layout:
                onRangeSelected(timeRanges.get(1), MODE_TIME_RANGE);
                break;

            case R.id.order_fail_info_first_date_layout:
                // The indexes match handleResponse's MODE_DATE_RANGE branch, which puts dateRanges
                // entries 0 and 1 in the first and second date rows.
                onRangeSelected(dateRanges.get(0), MODE_DATE_RANGE);
                break;

            case R.id.order_fail_info_second_date_layout:
                onRangeSelected(dateRanges.get(1), MODE_DATE_RANGE);
                break;
            case R.id.main_tip_blue:
                // Opens the main screen without finishing this one or stopping the countdown.
                startActivity(new Intent(ReservationFailActivity.this, MainActivity.class));
                break;

        }
    }

    private void closeActivity() {
        // Setting handler to null is what stops the countdown thread, which reads the field before
        // each tick and returns on null; setting countdownThread to null only drops the reference.
        countdownThread = null;
        handler = null;
        finish();
    }

    private void onRangeSelected(String range, Integer mode) {
        // Starts from the requested booking and overrides only what the choice changes, so a date
        // pick keeps the original hours and room count, and an hour pick keeps the dates.
        String startDate = ReservationFailActivity.this.startDate;
        String endDate = ReservationFailActivity.this.endDate;
        String startTime = ReservationFailActivity.this.startTime;
        String endTime = ReservationFailActivity.this.endTime;
        String roomCount = ReservationFailActivity.this.roomCount;

        switch (mode) {
            case 0:
                openReservationTwo(startDate, endDate, startTime, endTime,
                        String.valueOf(availableRooms));
                break;

            case 1:
                // range is start + "b" + end, as built in handleResponse.
                String[] dates = range.split("b");
                startDate = dates[0];
                endDate = dates[1];

                openReservationTwo(startDate, endDate, startTime, endTime,
                        roomCount);
                break;

            case 2:
                String[] times = range.split("b");

                startTime = times[0];
                endTime = times[1];

                openReservationTwo(startDate, endDate, startTime, endTime,
                        roomCount);
                break;
        }
    }

    /**
     * Opens the second booking step. desc is sent both inside the OrderDataEntity and as its own
     * extra; the room type's largest class size goes as "type_max_member", which that step reads.
     */
    private void openReservationTwo(String startDate, String endDate,
            String startTime, String endTime, String roomCount) {
        // sid, name, typeId and the class details come from the extras read in initData; only the
        // dates, hours and room count vary by caller.
        OrderDataEntity info = new OrderDataEntity();
        Intent it = new Intent(ContextUtils.getAppContext(), ReservationTwoActivity.class);

        info.setSid(sid);
        info.setSname(name);
        info.setType_id(typeId);

        info.setStart_date(startDate);
        info.setEnd_date(endDate);
        info.setStart_time(startTime);
        info.setEnd_time(endTime);
        info.setRoom_count(roomCount);

        info.setUse_id(useId);

        info.setRepeat(repeat);

        info.setType_desc(desc);

        info.setStudent_type(studentType);
        info.setStudent_count(studentCount);
        info.setDevice_str(deviceStr);
        info.setUse_desc(useDesc);

        it.putExtra("info", info);
        it.putExtra("desc", desc);
        it.putExtra("type_max_member", maxMember);
        startActivity(it);
    }

    private String formatTime(String time) {
        // Examples: "930" becomes "09:30" and "1030" becomes "10:30"; any other length is cut
        // after its first two characters.
        if (time.length() == 3) {
            return "0" + time.substring(0, 1) + ":" + time.substring(1);
        } else {
            return time.substring(0, 2) + ":" + time.substring(2);
        }
    }

    /**
     * Runs once for each 101 message and rebuilds the rows from the first two entries of
     * timeRanges each time, so later entries are never shown.
     */
    final void refreshTimeSlots() {
        if (timeRanges.size() > 0) {
            if (timeRanges.size() >= 2) {
                noSlotsLayout.setVisibility(View.GONE);
                slotsLayout.setVisibility(View.VISIBLE);
                secondSlotLayout.setVisibility(View.VISIBLE);
                slotDivider.setVisibility(View.VISIBLE);
                secondSlotText.setVisibility(View.VISIBLE);

                String[] range1 = timeRanges.get(0).split("b");
                String start1 = formatTime(range1[0]);
                String end1 = formatTime(range1[1]);

                firstSlotText.setText(String.format(
                        ContextUtils.getString(R.string.order_fail_details_slot_range), start1, end1));

                String[] range2 = timeRanges.get(1).split("b");
                String start2 = formatTime(range2[0]);
                String end2 = formatTime(range2[1]);

                secondSlotText.setText(String.format(
                        ContextUtils.getString(R.string.order_fail_details_slot_range), start2, end2));
            } else {
                noSlotsLayout.setVisibility(View.GONE);
                slotsLayout.setVisibility(View.VISIBLE);
                secondSlotLayout.setVisibility(View.GONE);
                secondSlotText.setVisibility(View.GONE);

                String[] range1 = timeRanges.get(0).split("b");
                String start1 = formatTime(range1[0]);
                String end1 = formatTime(range1[1]);

                firstSlotText.setText(String.format(
                        ContextUtils.getString(R.string.order_fail_details_slot_range), start1, end1));
            }
        } else {
            noSlotsLayout.setVisibility(View.VISIBLE);
            slotsLayout.setVisibility(View.GONE);
        }
    }

    private String formatDateRange(String dateRangeStr) {
        String[] dates = dateRangeStr.split("b");
        // Splits at "b", so the stored dates themselves must not contain that letter.
        return dates[0] + " — " + dates[1];
    }

    /**
     * Filled by handleResponse in reply order, each entry start + "b" + end: dates from
     * MODE_DATE_RANGE in dateRanges, HHMM pairs from MODE_TIME_RANGE in timeRanges. Neither list
     * is cleared.
     */
    private List<String> dateRanges = new ArrayList<String>(),
            timeRanges = new ArrayList<String>();

    /**
     * Counts successful time-slot responses.
     */
    int addedRangeCount = 0;

    /**
     * handleResponse and onRangeSelected switch on the literals 0, 1 and 2, so these values must
     * stay in step with those cases.
     */
    static final Integer MODE_CHECK = 0;
    static final Integer MODE_DATE_RANGE = 1;
    static final Integer MODE_TIME_RANGE = 2;

    @Override
    protected void onDestroy() {
        // Same teardown as closeActivity, so a screen closed any other way also stops the
        // countdown thread at its next tick.
        countdownThread = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.tab_orderfail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is taken over; repeats from a held key fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            closeActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
