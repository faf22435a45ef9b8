/*
 * Lists the user's comments, each row showing the article title, an avatar, the comment text with
 * a styled prefix, and a time. It follows the same holder-in-tag recycling as the other list
 * adapters. On each bind, getView also attaches a pre-draw listener to the content view and a
 * click listener to the reply view, and passes each one this adapter and the row's holder, so
 * those listener classes can read this adapter's fields.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MineCommentDetial;
import com.prisadex.ClassClockRoom.common.callback.CommentActionListener;
import com.prisadex.ClassClockRoom.util.HighlightTextBuilder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * 互动评论
 */
public class InteractionCommentAdapter extends BaseAdapter {

	private List<MineCommentDetial> comments;
	/**
	 * Callback given at construction and stored here; no code in this class calls it.
	 */
	CommentActionListener listener;
	int spanCount = 4;
	
	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	public InteractionCommentAdapter(List<MineCommentDetial> comments,CommentActionListener listener) {
		this.comments = comments;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	public MineCommentDetial getComment(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private boolean enabled = true;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_apply_comment, null);
			holder = new CommentViewHolder(this);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.reply = (TextView) convertView.findViewById(R.id.tv_reply);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_comment_avatar);
			holder.title = (TextView) convertView.findViewById(R.id.tv_comment_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);			
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		MineCommentDetial data = getComment(position);

		if (null != data) {
			
			// Title, content and time are cleared before each conditional set, so a recycled row
			// shows blanks, not old text, when a field is empty.
			holder.title.setText("");
			if(StringUtil.isNotEmpty(data.getArticleTitle())){
				holder.title.setText(data.getArticleTitle());
			}
			
			if(StringUtil.isNotEmpty(data.getHeadPicUrl())){
				Glide.with(ContextUtils.getAppContext()).load(data.getHeadPicUrl()).into(holder.avatar);
			}else{
				holder.avatar.setImageResource(R.drawable.bg_placeholder_short);
			}
			
			holder.content.setText("");
			holder.time.setText("");
			if(StringUtil.isNotEmpty(data.getCommentContent())){
				// Builds the prefixed string and passes the prefix separately, along with the hint
				// colour resource, so the builder can style the prefix apart from the comment
				// text.
				String s = "评论:  " + data.getCommentContent();
				HighlightTextBuilder htb = new HighlightTextBuilder(ContextUtils.getAppContext(), s,"评论:  ", R.color.text_hint).setHighlight(true);				
				holder.content.setText(htb.build());					
			}		
			
			if(StringUtil.isNotEmpty(data.getCreatTime())){				
				holder.time.setText(data.getCreatTime());				
			}
			
			// Registers a pre-draw listener on the content view's tree observer with this row's
			// holder and data; it runs before the next draw, once the text has been laid out.
			holder.content.getViewTreeObserver().addOnPreDrawListener(new CommentPreDrawListener(this, holder, data));
			
			// A new click listener is set on each bind, replacing the one from the row's earlier
			// position, so a tap on a recycled row reports the current position.
			holder.reply.setOnClickListener(new ReplyClickListener(this, holder, position));

		}
		return convertView;
	}
}
