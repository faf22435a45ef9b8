package com.prilania.cysdk.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's events go out on the app's event bus.
 */
public class EventDispatcher {

	public static void post(Object event) {
		EventBus.getDefault().post(event);
	}
}
