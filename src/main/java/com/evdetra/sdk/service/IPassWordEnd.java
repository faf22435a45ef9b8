package com.evdetra.sdk.service;

/**
 * Six-digit password entered
 */
public interface IPassWordEnd {
    void inputEnd(String password);
}
