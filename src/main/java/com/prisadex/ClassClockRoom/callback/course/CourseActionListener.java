package com.prisadex.ClassClockRoom.callback.course;

/**
 * Told when the user confirms the class picked in the store picker.
 */
public interface CourseActionListener {

	void onEnrollConfirmed();
}
