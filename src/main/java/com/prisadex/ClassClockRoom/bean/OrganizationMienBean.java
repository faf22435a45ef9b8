/*
 * Declares an empty public class with no fields or methods.
 */
package com.prisadex.ClassClockRoom.bean;

public class OrganizationMienBean {
}
