package com.evdetra.sdk.service;

/**
 * 六位密码输入完成
 */
public interface IPassWordEnd {
    void inputEnd(String password);
}
