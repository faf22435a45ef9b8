/*
 * Marker type for a real-name authentication screen; it declares no methods.
 */
package com.evdetra.sdk.presenter.iview;

public interface IRealNameAuthView {}
