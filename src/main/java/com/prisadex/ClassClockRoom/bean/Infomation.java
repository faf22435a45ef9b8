/*
 * Holds the values for one display row: two int values for the left icon and the right arrow, plus
 * a title and a content string. The class is package-private, so only code in this package can
 * create one.
 */
package com.prisadex.ClassClockRoom.bean;

class Infomation {
	 /**
	 * 左边图标
	 */
	private int image_icon;
	 /**
	 * 右边箭头
	 */
	private int arrow_icon;
	 /**
	 * 标题
	 */
	private String file_title;
	 /**
	 * 内容
	 */
	private String file_value;
	/**
	 * Sets all four fields in one step; each setter can later replace a single field without
	 * touching the others.
	 */
	public Infomation(int image_icon, int arrow_icon, String file_title, String file_value){
       this.image_icon = image_icon;
       this.arrow_icon = arrow_icon;
       this.file_title = file_title;
       this.file_value = file_value;
  }
  public int getImage_icon() {
       return image_icon;
  }
  public void setImage_icon(int image_icon) {
       this.image_icon = image_icon;
  }
  public int getArrow_icon() {
       return arrow_icon;
  }
  public void setArrow_icon(int arrow_icon) {
       this.arrow_icon = arrow_icon;
  }
  public String getFile_title() {
       return file_title;
  }
  public void setFile_title(String file_title) {
       this.file_title = file_title;
  }
  public String getFile_value() {
       return file_value;
  }
  public void setFile_value(String file_value) {
       this.file_value = file_value;
  }
}
