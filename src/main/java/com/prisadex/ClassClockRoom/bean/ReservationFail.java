package com.prisadex.ClassClockRoom.bean;

/**
 * The same 40050 reply, as the booking screens that keep it between tries name it.
 */
public class ReservationFail extends ReservationFilter {
}
