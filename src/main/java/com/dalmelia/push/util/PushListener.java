package com.dalmelia.push.util;

import com.dalmelia.push.model.PushMessage;

/**
 * Receives the messages that arrive on the push connection.
 */
public interface PushListener {
	void onPushMessage(PushMessage pushMessage);
}
