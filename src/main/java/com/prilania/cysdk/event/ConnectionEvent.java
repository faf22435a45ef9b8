package com.prilania.cysdk.event;

/**
 * The device joined (true) or left (false) a network.
 */
public class ConnectionEvent {
	private final boolean connected;

	public ConnectionEvent(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnected() {
		return connected;
	}
}
