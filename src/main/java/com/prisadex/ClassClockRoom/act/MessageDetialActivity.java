/*
 * Shows one category of messages from a MessageBox passed in the intent. initData splits the items
 * into system, course and activity lists by their big_type string and hands the list matching the
 * intent's "big_type" to showMessages, which sets the title and fills the RecyclerView. A missing
 * box, an empty list or an empty category hides the list and shows a placeholder background.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MessageBoxAdapter;
import com.prisadex.ClassClockRoom.bean.MessageBox;
import com.prisadex.ClassClockRoom.bean.MessageBox.MessageData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 查看详情界面 :【系统、课程、活动】-【详情】
 */
public class MessageDetialActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.title_text)
    private TextView titleText;
    @ViewInject(R.id.body_container)
    private LinearLayout container;
    @ViewInject(R.id.message_recyclerView)
    private RecyclerView recyclerView;

    private MessageBoxAdapter messageAdapter;
    /**
     * Used in the case labels below; final int fields with constant values make typeOne + "" the
     * constant "1", and likewise for "2" and "3".
     */
    private final int typeOne = 1, typeTwo = 2, typeThree = 3;
    /**
     * Defaults to 0 when the extra is missing; then no list or title is shown and getTitleText
     * returns null.
     */
    private int bigType;

    @Override
    protected void initComponents() {
        LinearLayoutManager manager = new LinearLayoutManager(ContextUtils.getAppContext());
        recyclerView.setLayoutManager(manager);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Missing extra gives null, which leads to the placeholder branch at the end.
        MessageBox bean = (MessageBox) getIntent().getSerializableExtra("messageBox");
        bigType = getIntent().getIntExtra("big_type", 0);
        if (bean != null) {
            container.setBackgroundColor(ContextUtils.getColor(R.color.white100));
            List<MessageData> datas = bean.getData();
            ArrayList<MessageData> arrayList1 = new ArrayList<>();
            ArrayList<MessageData> arrayList2 = new ArrayList<>();
            ArrayList<MessageData> arrayList3 = new ArrayList<>();
            // Items whose big_type is not "1", "2" or "3" match no case and are dropped.
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    switch (datas.get(i).getBig_type()) {
                    case typeOne + "":// 系统
                        arrayList1.add(datas.get(i));
                        break;
                    case typeTwo + "":// 课程
                        arrayList2.add(datas.get(i));
                        break;
                    case typeThree + "":// 活动
                        arrayList3.add(datas.get(i));
                        break;
                    }
                }
                // Only one of the three lists is displayed; the other two are built and discarded.
                switch (bigType) {
                case 1:
                    showMessages(getString(R.string.system_mesage), arrayList1);
                    break;
                case 2:
                    showMessages(getString(R.string.course_mesage), arrayList2);
                    break;
                case 3:
                    showMessages(getString(R.string.activity_mesage), arrayList3);
                    break;
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                container.setBackgroundResource(R.mipmap.information_img_2);
                // An empty box still sets the matching title; passing null makes showMessages hide
                // the list and set the placeholder again.
                switch (bigType) {
                case 1:
                    showMessages(getString(R.string.system_mesage), null);
                    break;
                case 2:
                    showMessages(getString(R.string.course_mesage), null);
                    break;
                case 3:
                    showMessages(getString(R.string.activity_mesage), null);
                    break;
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            container.setBackgroundResource(R.mipmap.information_img_2);
        }
    }

    /** show messages */
    private void showMessages(String title, ArrayList<MessageData> arrayList) {
        titleText.setText(title);
        // A null or empty list keeps the title but hides the RecyclerView behind the placeholder.
        if (arrayList != null && arrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // When an adapter already exists it is only notified and keeps the list it was created
            // with; the new list is used only when no adapter exists yet.
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            } else {
                messageAdapter = new MessageBoxAdapter(arrayList);
            }
            recyclerView.setAdapter(messageAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            container.setBackgroundResource(R.mipmap.information_img_2);
        }
    }

    @Override
    public String getTitleText() {
        // Maps 1, 2 and 3 to the system, course and activity strings; any other value gives null.
        return bigType == 1 ? getString(R.string.system) : bigType == 2 ? getString(R.string.course) : bigType == 3 ? getString(R.string.activity) : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            finish();
            break;
        }
    }
}
