package com.company.PlaySDK;

/**
 * Registered with PLAYOpenAudioRecord. That call takes no port, and neither does this.
 */
public interface IPlaySDKCallBack$pCallFunction {
    void invoke(byte[] pBuffer,int nSize,long nUser);
}
