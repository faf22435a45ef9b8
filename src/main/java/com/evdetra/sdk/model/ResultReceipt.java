package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 保证金 (donateDeposit) 响应
 */
public class ResultReceipt extends BaseModel {
}
