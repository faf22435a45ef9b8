package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 提现 (withdraw) 响应
 */
public class ResultTradeCode extends BaseModel {
}
