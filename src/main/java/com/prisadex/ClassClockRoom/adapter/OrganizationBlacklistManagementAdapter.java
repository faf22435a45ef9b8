/*
 * Binds each blacklisted organization row: the name text, the logo loaded through Glide, and a tap
 * on the set control that reports the row position to the IndexListener given at construction.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.OrganizationBlacklistBean;
import com.prisadex.ClassClockRoom.listener.IndexListener;

import java.util.List;

public class OrganizationBlacklistManagementAdapter extends CommonBaseAdapter<OrganizationBlacklistBean.DataEntity>
{

	/**
	 * May be null, in which case taps are ignored.
	 */
	IndexListener itemListener;

	public OrganizationBlacklistManagementAdapter(Context context, List<OrganizationBlacklistBean.DataEntity> listModel, int layoutItem, IndexListener i)
	{
		super(context, listModel, layoutItem);
		this.itemListener = i;
	}

	@Override
	protected void bindItem(final CommonViewHolder holder, OrganizationBlacklistBean.DataEntity item)
	{
		holder.setText(R.id.tv_item_organization_blacklist_name,item.getName());
		ImageView iv= (ImageView) holder.getView(R.id.iv_item_organization_blacklist_icon);
		Glide.with(context).load(item.getLogo()).into(iv);
		holder.getView(R.id.tv_item_organization_blacklist_set).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(null!=itemListener)
				{
					// The position is read from the holder when the tap happens, not captured when
					// the row was bound.
					itemListener.onIndexSelected(holder.getPosition());
				}
			}
		});
	}
}
