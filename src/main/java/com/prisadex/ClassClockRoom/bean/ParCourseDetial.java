/*
 * Mutable holder for a liked course: name, message, picture, price, creation time and type as
 * strings, supplier name and tag, and int fields for id, deletion flag, sex, supplier type and two
 * type values. Fields are declared among the accessors rather than at the top, which changes
 * nothing in Java. Ints read as 0 and strings as null until set.
 */
package com.prisadex.ClassClockRoom.bean;

public class ParCourseDetial {

	private String avatar;
	private String courseMsg;
	private String courseName;
	private String coursePic;
	private String coursePrice;
	private String createtime;
	/**
	 * ctype is a string here, while typeid and typte are ints.
	 */
	private String ctype;

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	/**
	 * A separate value from course_id: this int defaults to 0 when unset, while getCourse_id
	 * returns its own string.
	 */
	private int id;
	/**
	 * Int flag that reads 0 when unset; this class gives no meaning to its values.
	 */
	private int isDel;
	private int sex;
	private String supplierName;
	public String getSupplierTag() {
		return supplierTag;
	}

	public void setSupplierTag(String supplierTag) {
		this.supplierTag = supplierTag;
	}

	private String supplierTag;
	private int supplierType;
	private int typeid;
	/**
	 * Spelled typte throughout; the getter and setter share the spelling, so renaming one alone
	 * breaks callers.
	 */
	private int typte;
	private int uid;
	
	

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCoursePic() {
		return coursePic;
	}

	public void setCoursePic(String coursePic) {
		this.coursePic = coursePic;
	}
	public String getCourseMsg() {
		return courseMsg;
	}

	public void setCourseMsg(String courseMsg) {
		this.courseMsg = courseMsg;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsDel() {
		return isDel;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public int getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(int supplierType) {
		this.supplierType = supplierType;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public int getTypte() {
		return typte;
	}

	public void setTypte(int typte) {
		this.typte = typte;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * The liked course's own id, which the course detail screen opens.
	 */
	private String course_id;

	/**
	 * Unlike most fields here it has no setter, so setter-based code cannot fill it.
	 */
	public String getCourse_id() {
		return course_id;
	}

}
