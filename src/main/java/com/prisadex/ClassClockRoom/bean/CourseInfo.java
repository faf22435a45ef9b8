/*
 * Holds a course's id, name, picture and price as strings with getters only; it is Serializable,
 * so it can travel inside serialized objects.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A recommended course of a store.
 */
public class CourseInfo implements Serializable {
	private String id;
	private String name;
	private String pic;
	private String price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}
}
