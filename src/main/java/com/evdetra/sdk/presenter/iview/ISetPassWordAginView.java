/*
 * Marker type for a screen that sets the password again; it declares no methods.
 */
package com.evdetra.sdk.presenter.iview;

public interface ISetPassWordAginView {
}
