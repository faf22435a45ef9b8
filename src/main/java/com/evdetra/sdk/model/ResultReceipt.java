package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Deposit (donateDeposit) reply
 */
public class ResultReceipt extends BaseModel {
}
