package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rooms of a paid booking line, one row per room and date, with the use each row is arranged
 * for, and the uses that can be chosen.
 */
public class ClassroomArrangeData {
	private int code;
	private String msg;
	private DataEntity data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		/** "1" once the arrangement has been submitted */
		private String arranged;
		private List<RoomEntity> list;
		private List<UseEntity> use;

		public String getArranged() {
			return arranged;
		}

		public List<RoomEntity> getList() {
			return list;
		}

		public List<UseEntity> getUse() {
			return use;
		}
	}

	/** One room on one date. */
	public static class RoomEntity {
		private String id;
		private String date;
		private String start_time;
		private String end_time;
		private String room_no;
		private String use_id;
		private String use_name;

		public String getId() {
			return id;
		}

		public String getDate() {
			return date;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getRoom_no() {
			return room_no;
		}

		public String getUse_id() {
			return use_id;
		}

		public void setUse_id(String use_id) {
			this.use_id = use_id;
		}

		public String getUse_name() {
			return use_name;
		}

	}

	public static class UseEntity implements Serializable {
		private String use_id;
		private String use_name;
		private String puse_id;
		private boolean isSelect;

		public String getUse_id() {
			return use_id;
		}

		public String getUse_name() {
			return use_name;
		}

		public String getPuse_id() {
			return puse_id;
		}

		public boolean isIsSelect() {
			return isSelect;
		}

		public void setIsSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}
	}
}
