/*
 * Binds organization members into selectable rows with an avatar, name, teacher badge,
 * authentication block and a check mark. A click listener on the check area receives this adapter
 * and the row holder. The IndexListener from the constructor is kept in the package-visible
 * listener field. A null entity skips all binding, leaving a recycled row as it was.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MemberBean;
import com.prisadex.ClassClockRoom.bean.MemberBean.DataEntity;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class MineOrganizationEditAdapter extends
        CommonBaseAdapter<MemberBean.DataEntity> {
    IndexListener listener;

    public MineOrganizationEditAdapter(Context context,
            List<MemberBean.DataEntity> list,
            int layoutId, IndexListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    protected void bindView(CommonViewHolder viewHolder,
            DataEntity t) {
        CommonViewHolder.setAutoLoad(true);
        final RelativeLayout rlCheck = (RelativeLayout) viewHolder.findView(R.id.rl_check);
        ImageView cbSelfAdd = (ImageView) viewHolder.findView(R.id.choose);
        ImageView ivMemberAvator = (ImageView) viewHolder.findView(R.id.avatar_img);
        TextView tvMemberName = (TextView) viewHolder
                .findView(R.id.mine_organization_name);
        ImageView ivTeacher = (ImageView) viewHolder
                .findView(R.id.iv_teacher);
        LinearLayout llOrgAuth = (LinearLayout) viewHolder.findView(R.id.ll_authentication);
        if(t != null){
            // A blank avatar loads a null model, so Glide drops the earlier request and shows
            // headbg_user instead.
            if(StringUtil.isNotBlank(t.getAvatar())){
                Glide.with(context).load(t.getAvatar()).into(ivMemberAvator);
            } else {
                Glide.with(context).load((String) null).placeholder(R.drawable.headbg_user).into(ivMemberAvator);
            }
            tvMemberName.setText(t.getReal_name());
            // Only the exact string 0 gives the no_teacher image; any other value, null included,
            // gives be_teacher.
            if ("0".equals(t.getShow_teacher())) {
                ivTeacher.setBackgroundResource(R.drawable.no_teacher);
            } else {
                ivTeacher.setBackgroundResource(R.drawable.be_teacher);
            }
            // The mark set here is replaced below by the isCheck branch, so the final mark depends
            // only on isCheck, while org_auth 2 still controls the authentication block.
            if ("2".equals(t.getOrg_auth())){
                llOrgAuth.setVisibility(View.VISIBLE);
                cbSelfAdd.setBackgroundResource(R.drawable.login_success);
            } else {
                llOrgAuth.setVisibility(View.GONE);
                cbSelfAdd.setBackgroundResource(R.drawable.space_24_24);
            }
            // The check area is made visible on every bind, so no row keeps it hidden.
            rlCheck.setVisibility(View.VISIBLE);
            if(t.isCheck()){
                cbSelfAdd.setBackgroundResource(R.drawable.login_success);
            } else {
                cbSelfAdd.setBackgroundResource(R.drawable.space_24_24);
            }
            // A new listener is attached on each bind, carrying the holder of the row now being
            // bound.
            rlCheck.setOnClickListener(new OrganizationEditClickListener(this, viewHolder));
        }
    }
}
