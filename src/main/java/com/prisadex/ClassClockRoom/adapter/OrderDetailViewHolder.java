/*
 * Plain holder for the views of one OrderDetailAdapter row: order text fields, the
 * adjust-classroom section with its expand icon and buttons, the setup and fee sections, and the
 * agreement row, plus the adapter that created it. It has no behaviour; whatever fills the fields
 * decides their use.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one OrderDetailAdapter row.
 */
class OrderDetailViewHolder {

    final OrderDetailAdapter adapter;

    TextView tvOrgName, tvType, tvPeopleAmount, tvCourseTime, tvDateRange, tvTimeRange, tvWeek, tvPrice, tvCourse;
    LinearLayout llAdjustClassroom, llViewAdjust, llAdjustList, llReduceAdjust, llAddAdjust;
    ImageView ivExpand;
    TextView tvReduceAdjust, tvAddAdjust;
    LinearLayout llViewSetup;
    TextView tvEditRoom;
    LinearLayout llHaveFee, llFeeEquipment, llNoFee;
    RelativeLayout rlReadAgreement;
    LinearLayout llRead, llSetup;
    TextView tvSetup;

    OrderDetailViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
