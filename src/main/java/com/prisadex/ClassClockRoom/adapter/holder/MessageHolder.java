/*
 * Shows one message-box entry in a RecyclerView row and sends a tap to a screen chosen by the
 * message type. The message is stored as the holder's tag. setPosition reads it back to show the
 * creation time and content. onClick first forwards the tap with the message as the view tag, then
 * starts the matching activity with an extra that names a section or status.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.MineOrderActivity;
import com.prisadex.ClassClockRoom.act.MineOrganizationActivity;
import com.prisadex.ClassClockRoom.act.OrganizationCertificationStatusActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseActivity;
import com.prisadex.ClassClockRoom.act.ShopCartActivity;
import com.prisadex.ClassClockRoom.bean.MessageBox.MessageData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageHolder extends BaseViewHolder {

    private TextView timeText;
    private TextView contentText;
    private MessageData message;
    private LinearLayout clickArea;

    @Override
    public Object getTag() {
        // Makes BaseViewHolder.onClick put the message itself onto the clicked view.
        return getMessage();
    }

    public MessageHolder(View view) {
        super(view);
    }

    @Override
    protected void bindViews(View view) {
        // This runs inside the base constructor. The view fields have no initializers, so what is
        // assigned here persists.
        super.bindViews(view);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        clickArea = (LinearLayout) view.findViewById(R.id.ll_click);
        contentText = (TextView) view.findViewById(R.id.tv_message);
    }

    public MessageData getMessage() {
        return (MessageData) super.getTag();
    }

    @Override
    public void setPosition(int position) {
        // setTag must be called before this, because the message is read from the tag; a null tag
        // leaves the views unchanged.
        super.setPosition(position);
        message = getMessage();
        if (message == null) return;

        // 将创建时间转化为标准时间格式
        long createTime = Long.valueOf(message.getCreate_time());
        Date date = new Date(createTime * 1000);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String time = df.format(date);

        timeText.setText(time);
        // 消息内容
        contentText.setText(message.getContent());
    }

    @Override
    protected void init() {
        super.init();
        // clickArea is already set, because the base constructor runs bindViews before init.
        clickArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Uses the message from the last setPosition. The type string is parsed as an int, and
        // types with no case start nothing.
        switch (Integer.parseInt(message.getType())) {
            case 1:
                // Types 1, 7, 10, 11 and 12 all open MineOrderActivity and differ only in the
                // status string: "-1", "ALL", "1" or "99".
                launch("-1", new Intent(ContextUtils.getAppContext(), MineOrderActivity.class));
                break;
            case 2:
                launch("cart", new Intent(ContextUtils.getAppContext(), ShopCartActivity.class));
                break;
            case 3:
                launch("read", new Intent(ContextUtils.getAppContext(), MainActivity.class));
                break;
            case 4:
            case 5:
            case 6:
            case 9:
                launch("jigou", new Intent(ContextUtils.getAppContext(), MineOrganizationActivity.class));
                break;
            case 7:
                launch("ALL", new Intent(ContextUtils.getAppContext(), MineOrderActivity.class));
                break;
            case 8:
                launch("person", new Intent(ContextUtils.getAppContext(), MainActivity.class));
                break;
            case 10:
            case 11:
                launch("1", new Intent(ContextUtils.getAppContext(), MineOrderActivity.class));
                break;
            case 12:
                launch("99", new Intent(ContextUtils.getAppContext(), MineOrderActivity.class));
                break;
            case 13:
                launch("fail", new Intent(ContextUtils.getAppContext(), OrganizationCertificationStatusActivity.class));
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                launch("course", new Intent(ContextUtils.getAppContext(), PersonMineCourseActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 启动新的活动
     */
    private void launch(String status, Intent intent) {
        // Example: "fail" sends the integer 10000 under "status". "cart" reaches the last branch
        // and sends the string "cart" under "status".
        if (status != null) {
            if ("read".equals(status)) {
                intent.putExtra("read", status);
            } else if ("person".equals(status)) {
                intent.putExtra("person", status);
            } else if ("fail".equals(status)) {
                intent.putExtra("status", 10000);
            } else if("course".equals(status)){
                intent.putExtra("course", status);
            } else {
                intent.putExtra("status", status);
            }
        }
        ContextUtils.startActivity(intent);
    }
}
