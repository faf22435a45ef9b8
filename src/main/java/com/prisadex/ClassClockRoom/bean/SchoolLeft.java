package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A district with its schools; also used as a plain filter choice (id and name) with a selected
 * flag.
 */
public class SchoolLeft {
	private String id;
	private String dist_name;
	private boolean flag;
	private List<SchoolRight> school_list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDist_name() {
		return dist_name;
	}

	public void setDist_name(String dist_name) {
		this.dist_name = dist_name;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public List<SchoolRight> getSchool_list() {
		return school_list;
	}
}
