/*
 * Handles the reply to a classroom arrangement request. On success, the raw response string goes
 * to ClassroomArrangementActivity.handleArrangementResponse. On failure, the network error toast
 * is shown and the loading dialog is dismissed.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ClassroomArrangementCallback extends RequestCallBack<String>
{
  final ClassroomArrangementActivity activity;

  ClassroomArrangementCallback(ClassroomArrangementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast(ContextUtils.getString(R.string.network_codeerror_tips));
    LoadingDialog.getInstance().dismiss();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    // Unlike onFailure, this path does not dismiss the loading dialog itself.
    this.activity.handleArrangementResponse(responseInfo.result);
  }
}
