/*
 * Passes the reply to a teacher list request to TeacherMoreActivity.handleResponse. A failure
 * shows a fixed toast and leaves the activity's paging fields as they are.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TeacherMoreCallback extends RequestCallBack<String>
{
  final TeacherMoreActivity activity;

  TeacherMoreCallback(TeacherMoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast("请求网络失败");
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    this.activity.handleResponse(responseInfo.result);
  }
}
