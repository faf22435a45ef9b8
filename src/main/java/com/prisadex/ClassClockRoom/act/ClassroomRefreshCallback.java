/*
 * Handles the reply to a classroom refresh request. On success, the raw response and the refresh
 * flag fixed at construction go to handleRefreshResponse. On failure, the network error toast is
 * shown and the loading dialog is dismissed.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ClassroomRefreshCallback extends RequestCallBack<String>
{
  final ClassroomArrangementActivity activity;
  /**
   * Set by the caller when the request is built and passed back unchanged, so this one class
   * serves both refresh modes.
   */
  final boolean refresh;

  ClassroomRefreshCallback(ClassroomArrangementActivity activity, boolean refresh)
  {
    this.activity = activity;
    this.refresh = refresh;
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
    this.activity.handleRefreshResponse(responseInfo.result, this.refresh);
  }
}
