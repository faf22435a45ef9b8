/*
 * Binds organization members into rows with an avatar, the real name, a teacher badge and an
 * authentication block. The badge and block follow string codes on the entity. A show_teacher of 0
 * gives the no_teacher image and any other value gives be_teacher. Only an org_auth of 2 shows the
 * authentication block.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MemberBean;
import com.prisadex.ClassClockRoom.bean.MemberBean.DataEntity;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class MineOrganizationAdapter extends
        CommonBaseAdapter<MemberBean.DataEntity> {
    public MineOrganizationAdapter(Context context,
            List<DataEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(CommonViewHolder viewHolder,
            DataEntity t) {
        CommonViewHolder.setAutoLoad(true);
        ImageView iv = (ImageView) viewHolder
                .findView(R.id.avatar_img);
        // The avatar is loaded only when its string is not blank; otherwise the view is cleared.
        if(StringUtil.isNotBlank(t.getAvatar())){
            Glide.with(context).load(t.getAvatar()).into(iv);
        } else {
            // A null model makes Glide drop any earlier request on the view and show headbg_user,
            // so a recycled row never keeps another member's avatar.
            Glide.with(context).load((String) null).placeholder(R.drawable.headbg_user).into(iv);
        }
        viewHolder.setText(R.id.mine_organization_name, t.getReal_name());
        ImageView teacher = (ImageView) viewHolder
                .findView(R.id.iv_teacher);
        // A null show_teacher also falls into the be_teacher branch, since only the exact string 0
        // matches.
        if ("0".equals(t.getShow_teacher())) {
            teacher.setBackgroundResource(R.drawable.no_teacher);
        } else {
            teacher.setBackgroundResource(R.drawable.be_teacher);
        }
        LinearLayout llOrgAuth = (LinearLayout) viewHolder.findView(R.id.ll_authentication);
        // Both branches set visibility, so a recycled row never keeps the other member's
        // authentication block.
        if ("2".equals(t.getOrg_auth())){
            llOrgAuth.setVisibility(View.VISIBLE);
        } else {
            llOrgAuth.setVisibility(View.GONE);
        }
    }
}
