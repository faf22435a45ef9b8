package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Create member (createMember) reply
 */
public class ResultCreate extends BaseModel {
}
