package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 创建会员 (createMember) 响应
 */
public class ResultCreate extends BaseModel {
}
