package com.company.PlaySDK;

/**
 * Has no members. The IPlaySDKCallBack$ types hold the callback interfaces and structures.
 */
public class IPlaySDKCallBack
{
}
