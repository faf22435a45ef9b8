/*
 * Lays out member photos in a grid whose cell width comes from the total width, and, when
 * showAddButton is set, turns one cell into an add button. bindView sizes each image, then shows
 * either the add drawable or the photo loaded by Glide. It attaches one of four listener classes,
 * each receiving this adapter and, for photo cells, also the row holder. The wheel listener from
 * the constructor is kept in the package-visible listener field.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean.DataEntity.MienEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.RoundImageView;

import java.util.List;

public class MemberDetailAdapter extends
        CommonBaseAdapter<MemberDetailBean.DataEntity.MienEntity>{

    private String label;
    WheelSelectionListener listener;
    private int columnCount;
    private int spacing;
    private int totalWidth;
    private boolean showAddButton;

    /**
     * @param columnCount
     *            一共有多少个元素
     * @param totalWidth
     *            总的图片区域的宽度
     */
    public MemberDetailAdapter(Context context,
            List<MienEntity> list, int layoutId, int columnCount,
            int totalWidth, int spacing,  WheelSelectionListener listener,
            final String label, boolean showAddButton) {
        super(context, list, layoutId);
        this.columnCount = columnCount;
        this.totalWidth = totalWidth;
        this.spacing = spacing;
        this.listener = listener;
        this.label= label;
        this.showAddButton = showAddButton;
    }

    @Override
    protected void bindView(final CommonViewHolder viewHolder,
            MienEntity t) {
        final RoundImageView mien = (RoundImageView) viewHolder
                .findView(R.id.iv_avatar);
        ViewGroup.LayoutParams layoutParams = mien.getLayoutParams();
        // The cell width is half of totalWidth minus 44 dp. For example, totalWidth 720 px on a
        // screen where 44 dp is 88 px gives (720 - 88) / 2 = 316 px; integer division drops any
        // odd pixel.
        layoutParams.width = (totalWidth - ContextUtils.dpToPx(44));
        layoutParams.width = layoutParams.width / 2;
        mien.setLayoutParams(layoutParams);
        if(showAddButton){
            // With columnCount 1 the single cell is the add button. Otherwise the cell at position
            // columnCount - 1 is the add button; for example, 4 items put it at position 3, and
            // every other cell shows a photo.
            if (columnCount == 1) {
                mien.setBackgroundResource(R.drawable.member_add);
                mien.setOnClickListener(new MemberDetailAddClickListener(this));
            } else if ((viewHolder.getPosition() + 1) == columnCount) {
                mien.setBackgroundResource(R.drawable.member_add);
                mien.setOnClickListener(new MemberDetailAddTapListener(this));
            } else {
                //加载头像
                Glide.with(ContextUtils.getAppContext()).load(t.getPic()).into(mien);
                mien.setOnClickListener(new MemberDetailSelectClickListener(this, viewHolder));
            }
        } else {
            //加载头像
            Glide.with(ContextUtils.getAppContext()).load(t.getPic()).into(mien);
            mien.setOnClickListener(new MemberDetailSelectTapListener(this, viewHolder));
        }
    }
}
