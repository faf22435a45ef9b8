package com.dalmelia.push.service;

import com.dalmelia.push.util.PushListener;

/**
 * A bound client's callback: it receives the push messages as the service does.
 */
public interface ServiceCallback extends PushListener {
}
