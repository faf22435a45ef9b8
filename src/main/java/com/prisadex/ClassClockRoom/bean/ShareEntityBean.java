package com.prisadex.ClassClockRoom.bean;

/**
 * The content to share on one platform, as the server makes it for a share type.
 */
public class ShareEntityBean {

	private String code;
	private String msg;
	private ShareBean data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ShareBean getData() {
		return data;
	}

	/**
	 * picurl is a picture's address; picicon the app's icon address, used when there is no picture.
	 */
	public static class ShareBean {
		private String title;
		private String content;
		private String url;
		private String picurl;
		private String picicon;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getUrl() {
			return url;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getPicicon() {
			return picicon;
		}
	}
}
