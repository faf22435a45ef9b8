package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store (school) with its opening hours and the room types it rents out. school_type "1" means
 * its rooms can be booked in the app.
 */
public class Room implements Serializable {
	private String id;
	private String name;
	private String address;
	private String tags;
	private String pic;
	private String start_time;
	private String end_time;
	private String school_type;
	private String instruction;
	private List<RoomTypeInfo> room_type;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTags() {
		return tags;
	}

	public String getPic() {
		return pic;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getSchool_type() {
		return school_type;
	}

	public String getInstruction() {
		return instruction;
	}

	public List<RoomTypeInfo> getRoom_type() {
		return room_type;
	}
}
