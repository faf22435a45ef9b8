package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Step one of a booking (schedule_step1_new): the store's student types and devices, and the uses
 * ("data") with the rooms of the chosen room type that serve each use.
 */
public class RoomUse implements Serializable {
	private int code;
	private String msg;
	private List<StudentType> student_type;
	private List<RoomDevice> device;
	private List<RightData> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<StudentType> getStudent_type() {
		return student_type;
	}

	public List<RoomDevice> getDevice() {
		return device;
	}

	public List<RightData> getData() {
		return data;
	}

	/** A use; puse_id/puse_name name the group of uses it belongs to. */
	public static class RightData implements Serializable {
		private String use_id;
		private String use_name;
		private String puse_id;
		private String puse_name;
		private String pic_url;
		private boolean check;
		private List<RoomEntity> room;

		public String getUse_id() {
			return use_id;
		}

		public String getUse_name() {
			return use_name;
		}

		public String getPuse_id() {
			return puse_id;
		}

		public String getPuse_name() {
			return puse_name;
		}

		public String getPic_url() {
			return pic_url;
		}

		public boolean isCheck() {
			return check;
		}

		public List<RoomEntity> getRoom() {
			return room;
		}

		/** A classroom that can serve this use. */
		public static class RoomEntity implements Serializable {
			private String id;

			public String getId() {
				return id;
			}
		}
	}
}
