package com.dalmelia.push;

import java.io.Serializable;

/**
 * The token the push service signs in with, handed to it as an extra ("tokenEntity").
 */
public class TokenEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String token;

	public TokenEntity(String token) {
		this.token = token;
	}
}
