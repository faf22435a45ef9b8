package com.dalmelia.push.service;

import android.app.Service;

import java.util.ArrayList;

/**
 * The callbacks bound clients registered with the push service.
 */
public class CallbackList<T> extends ArrayList<T> {

	public CallbackList(Service service) {
	}
}
