package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The home page: recommended stores for the banner (shown in descending sort order) and the
 * flagship stores listed below it. Code 0 is success.
 */
public class IndexResult {
	private int code;
	private String msg;
	private ObjEntity obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ObjEntity getObj() {
		return obj;
	}

	public static class ObjEntity {
		private List<RecommendEntity> recommend;
		private List<FlagshipEntity> flagship;

		public List<RecommendEntity> getRecommend() {
			return recommend;
		}

		public List<FlagshipEntity> getFlagship() {
			return flagship;
		}

		/** A recommended store, shown as a banner page. */
		public static class RecommendEntity {
			private String id;
			private int sort;
			private String name;
			private String pic_big;
			private String address;
			private String tags;
			private String lat;
			private String lng;
			private String school_type;

			public String getId() {
				return id;
			}

			public int getSort() {
				return sort;
			}

			public String getName() {
				return name;
			}

			public String getPic_big() {
				return pic_big;
			}

			public String getAddress() {
				return address;
			}

			public String getTags() {
				return tags;
			}

			public String getLat() {
				return lat;
			}

			public String getLng() {
				return lng;
			}

			public String getSchool_type() {
				return school_type;
			}
		}

		/** A flagship store, shown as a row of the home list. */
		public static class FlagshipEntity {
			private String id;
			private String name;
			private String pic;
			private String address;
			private String tags;
			private String lat;
			private String lng;
			private String school_type;

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getPic() {
				return pic;
			}

			public String getAddress() {
				return address;
			}

			public String getTags() {
				return tags;
			}

			public String getLat() {
				return lat;
			}

			public String getLng() {
				return lng;
			}

			public String getSchool_type() {
				return school_type;
			}
		}
	}
}
