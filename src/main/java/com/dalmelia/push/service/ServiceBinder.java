package com.dalmelia.push.service;

/**
 * Binder of the push service within its own process.
 */
public class ServiceBinder extends PushServiceBinder {

	public ServiceBinder(DalmeliaPushService service) {
	}
}
