/*
 * Fills the cells of organization showcase images through Glide. The user role is read from
 * preferences once, at construction, under the key from R.string.role_id, with "-1" when absent.
 * For role "2", the last cell shows the shanjia_educt background instead of a picture; every other
 * cell loads item.getPic().
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import java.util.List;

public class OrganizationMienAdapter extends CommonBaseAdapter<MineOrganizationBean.DataEntity.MienEntity>
{
	private String userRole;
	private int columnCount;

	public OrganizationMienAdapter(Context context, List<MineOrganizationBean.DataEntity.MienEntity> listModel, int layoutItem, int columnCount)
	{
		super(context, listModel, layoutItem);
		this.columnCount=columnCount;
		// Read only here, so a role change takes effect only in a newly built adapter.
		userRole = PrefsUtil.getString(context,context.getResources().getString(R.string.role_id), "-1");
	}

	@Override
	protected void bindItem(CommonViewHolder holder, MineOrganizationBean.DataEntity.MienEntity item)
	{
		ImageView imageView=(ImageView) holder.getView(R.id.iv_item_organization_mien_image);
		ViewGroup.LayoutParams params=imageView.getLayoutParams();
		if("2".equals(userRole)){
			//最后一项只设置背景图
			if(holder.getPosition()==getCount()-1){
				imageView.setBackgroundResource(R.drawable.shanjia_educt);
			}else{
				Glide.with(context).load(item.getPic()).into(imageView);
			}
		}else{
			Glide.with(context).load(item.getPic()).into(imageView);
		}
	}
}
