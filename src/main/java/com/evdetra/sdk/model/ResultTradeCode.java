package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Withdrawal (withdraw) reply
 */
public class ResultTradeCode extends BaseModel {
}
