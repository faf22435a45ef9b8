package com.prisadex.ClassClockRoom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;

import java.util.List;

/**
 * One page of the store pager: the store (argument "Room") with its address and room types; the
 * page of the store an order belongs to (argument "info") says so.
 */
public class RoomFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_room, container, false);
		Bundle args = getArguments();
		Room room = args == null ? null : (Room) args.getSerializable("Room");
		if (room != null) {
			((TextView) view.findViewById(R.id.room_name)).setText(room.getName());
			((TextView) view.findViewById(R.id.room_address)).setText(room.getAddress());
			StringBuilder types = new StringBuilder();
			List<RoomTypeInfo> roomTypes = room.getRoom_type();
			if (roomTypes != null) {
				for (RoomTypeInfo type : roomTypes) {
					types.append(types.length() == 0 ? "" : "\n").append(type.getDesc());
				}
			}
			((TextView) view.findViewById(R.id.room_types)).setText(types.toString());
		}
		view.findViewById(R.id.room_order_hint).setVisibility(
				args != null && args.getSerializable("info") != null ? View.VISIBLE : View.GONE);
		return view;
	}
}
