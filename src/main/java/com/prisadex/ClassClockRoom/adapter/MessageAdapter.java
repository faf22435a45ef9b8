/*
 * Shows messages as rows of formatted time and content text, inflating a row only when no recycled
 * view is given and keeping its two text views in a holder stored in the row's tag. The creation
 * time is read as a string of epoch seconds and formatted in the device's default locale.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MessageDetialData.MessageInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends BaseAdapter{
	
	/**
	 * Backing list read by getCount, getMessage and getView; it must be non-null.
	 */
	private List<MessageInfo> messages;

	@Override
	public Object getItem(int position) {		
		return getMessage(position);
	}
	
	public MessageAdapter(List<MessageInfo> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {		
		return messages.size();
	}

	public MessageInfo getMessage(int position) {		
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageViewHolder holder = null;
		
		if(convertView == null){			
			holder = new MessageViewHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_message, null);			
			holder.time = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_message_content);		
			convertView.setTag(holder);			
		}else{			
			holder = (MessageViewHolder) convertView.getTag();			
		}
		
		MessageInfo  message = getMessage(position);
		
		if(message != null){
			// Each text view is set only when its field is non-null, so a recycled row keeps the
			// earlier message's time or content when a field is missing.
			if(message.getCreate_time() != null){
				// The string must hold a plain integer; anything else makes Long.valueOf throw
				// NumberFormatException and stops the bind.
				long createTime = Long.valueOf(message.getCreate_time());
				// The value is taken as seconds and scaled to milliseconds for Date, for example
				// "90" becomes 90000 ms after the epoch.
				Date date = new Date(createTime*1000);
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
				String  timeStr =  sf.format(date);
				holder.time.setText(timeStr);
			}			
			if(message.getContent() != null){
				holder.content.setText(message.getContent());
			}			
		}		
		return convertView;
	}
}
