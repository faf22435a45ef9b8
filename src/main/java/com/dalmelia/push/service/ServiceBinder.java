package com.dalmelia.push.service;

/**
 * Binder of the push service within its own process: gives the bound client the service.
 */
public class ServiceBinder extends PushServiceBinder {
	final DalmeliaPushService service;

	public ServiceBinder(DalmeliaPushService service) {
		this.service = service;
	}

	public DalmeliaPushService getService() {
		return service;
	}
}
