package com.company.PlaySDK;

/**
 * Registered with PLAYStartDataRecord. Unlike most callbacks it has no port argument.
 */
public interface IPlaySDKCallBack$fRecordErrorCallBack {
    void invoke(int error, long nUser);
}
