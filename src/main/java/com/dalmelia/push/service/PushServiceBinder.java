package com.dalmelia.push.service;

import android.os.Binder;

/**
 * The binder the push service hands to the clients that bind it.
 */
public abstract class PushServiceBinder extends Binder {
}
