/*
 * Completes a submit request for ClassroomArrangementActivity. On success, the response goes to
 * handleSubmitResponse. On failure, the network error toast is shown and the loading dialog is
 * dismissed. Both paths make the activity's submit button clickable again.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ClassroomSubmitCallback extends RequestCallBack<String>
{
  final ClassroomArrangementActivity activity;

  ClassroomSubmitCallback(ClassroomArrangementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast(ContextUtils.getString(R.string.network_codeerror_tips));
    LoadingDialog.getInstance().dismiss();
    this.activity.submitButton.setClickable(true);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    this.activity.handleSubmitResponse(responseInfo.result);
    // Re-enabled after the handler runs here and in onFailure too, so the button is usable again
    // after either outcome.
    this.activity.submitButton.setClickable(true);
  }
}
