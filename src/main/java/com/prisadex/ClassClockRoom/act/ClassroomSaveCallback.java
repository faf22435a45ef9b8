/*
 * Routes the reply to a save request to ClassroomArrangementActivity.handleSaveResponse, along
 * with an extra string captured when the callback was created. A failure only shows the network
 * error toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ClassroomSaveCallback extends RequestCallBack<String>
{
  final ClassroomArrangementActivity activity;
  final String extra;

  ClassroomSaveCallback(ClassroomArrangementActivity activity, String extra)
  {
    this.activity = activity;
    this.extra = extra;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    // No loading dialog is dismissed on this path, unlike the arrangement and refresh callbacks.
    ContextUtils.showToast(ContextUtils.getString(R.string.network_codeerror_tips));
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    this.activity.handleSaveResponse(responseInfo.result, this.extra);
  }
}
