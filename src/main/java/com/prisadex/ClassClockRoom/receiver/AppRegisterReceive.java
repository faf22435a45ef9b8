/*
 * For each broadcast it is delivered, creates a WeChat SDK API object and registers the app id
 * supplied by the WeixinpayUtil singleton.
 */
package com.prisadex.ClassClockRoom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdetra.sdk.utils.payutils.WeixinpayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegisterReceive extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// No app id is given at creation; registerApp supplies it. The intent's action and extras
		// are not read.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(WeixinpayUtil.getInstance().getAppid());
	}
}
