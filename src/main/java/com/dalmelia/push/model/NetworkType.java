package com.dalmelia.push.model;

/**
 * The kind of network the push connection runs on.
 */
public enum NetworkType {
	WIFI, MOBILE, NONE
}
