package com.evdetra.sdk.base;

/**
 * Marker interface of all presenters
 */
public interface IBasePresenter {
}
