/*
 * Shows the message center. loadData asks the server for the user's message list, and
 * MessagesRequestCallback hands the reply to handleMessageResponse. That method fills in the
 * unread count and the newest line of each box. Tapping a box sends the same request again with
 * that box's number, so the detail screen opens with fresh data. The unread count also changes on
 * request events of kind KIND_NO_READ_COUNT. ROWS and LATEST are parallel arrays: index i in both
 * belongs to box i + 1.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.MessageBox;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;
import com.prisadex.ClassClockRoom.util.net.request.CommonRequest;

/**
 * 消息中心: the user's messages in three boxes, system (1), course (2) and activity (3), each row
 * with its newest message. A box opens with its messages, which are then marked read.
 */
public class Messages_Activity extends BaseActivity implements View.OnClickListener {

    private static final int[] ROWS = {R.id.rl_messages_system, R.id.rl_messages_course, R.id.rl_messages_activity};
    private static final int[] LATEST = {R.id.tv_messages_system_latest, R.id.tv_messages_course_latest,
            R.id.tv_messages_activity_latest};

    @ViewInject(R.id.tv_messages_unread)
    private TextView unreadText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_messages);
    }

    @Override
    protected void loadData() {
        // Position 0 only refreshes this screen and opens no box.
        requestMessages(0);
    }

    /** position: the box to open with the reply, 0 for none. */
    private void requestMessages(int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_message_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        // The position travels with the callback and comes back, with the reply text, to
        // handleMessageResponse.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.MESSAGE_URL, params,
                new MessagesRequestCallback(this, position));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                // The system row at index 0 asks for box 1, and the activity row at index 2 asks
                // for box 3.
                requestMessages(i + 1);
            }
        }
    }

    void handleMessageResponse(String json, int position) {
        MessageBox box = JsonUtil.fromJson(json, MessageBox.class);
        if (box == null) {
            return;
        }
        if (!"1".equals(box.getCode())) {
            ContextUtils.showToast(box.getMsg());
            return;
        }
        showUnread(box.getNoread_count());
        // Every box is first reset to the "none" text, so a box with no message in this reply does
        // not keep text from an earlier load.
        for (int i = 0; i < LATEST.length; i++) {
            ((TextView) findViewById(LATEST[i])).setText(R.string.messages_none);
        }
        if (box.getData() != null) {
            // The newest message of each box: the list comes oldest first.
            for (MessageBox.MessageData message : box.getData()) {
                // A missing big_type becomes 0, which the range check then drops, as it drops any
                // number above 3. Within one box a later message overwrites an earlier one, so the
                // last message of each type is the one shown.
                int type = StringUtil.isNotEmpty(message.getBig_type()) ? Integer.parseInt(message.getBig_type()) : 0;
                if (type >= 1 && type <= LATEST.length) {
                    ((TextView) findViewById(LATEST[type - 1])).setText(message.getContent());
                }
            }
        }
        // Only a row tap gets here. The whole reply goes to MessageDetialActivity with the chosen
        // box number, and that box is then marked read.
        if (position > 0) {
            Intent intent = new Intent(this, MessageDetialActivity.class);
            intent.putExtra("messageBox", box);
            intent.putExtra("big_type", position);
            startActivity(intent);
            CommonRequest.markMessageRead(position);
        }
    }

    private void showUnread(String count) {
        // An empty or missing count shows as "0".
        unreadText.setText(getString(R.string.messages_unread, StringUtil.isNotEmpty(count) ? count : "0"));
    }

    @Override
    public void onRequestEvent(RequestEvent<Object> event) {
        // Events of any other type are ignored.
        if (event.getType() == GlobalFlags.KIND_NO_READ_COUNT) {
            showUnread(String.valueOf(event.getData()));
        }
    }
}
