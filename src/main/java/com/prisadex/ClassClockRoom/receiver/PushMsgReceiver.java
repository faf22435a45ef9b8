/*
 * Handles push messages for the app. A notification click is turned into a PushBean, cached,
 * classified by its action string and routed to a screen. A pass-through message can trigger a
 * fetch of a message by id. The click path runs logClickSource, handleClickData,
 * getNotificationType and openTargetPage in that order; the pass-through path runs
 * logPassThroughMessage and then fetchMessageById. Both paths share the PushBeanCache singleton,
 * which the click path writes and the pass-through path reads. Each handled type checks
 * isAppRunning and falls back to launchApp, and every target screen is started from
 * BaseApplication.getCurrentActivity().
 */
package com.prisadex.ClassClockRoom.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.dalmelia.push.ClickReceiver;
import com.dalmelia.push.model.PushMessage;
import com.dalmelia.push.util.Logger;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.control.PushBeanCache;
import com.prisadex.ClassClockRoom.act.MemberDetailActivity;
import com.prisadex.ClassClockRoom.act.MineOrganizationActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.OrganizationCertificationStatusActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseDetialActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadStatusActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.bean.PushBean;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.loader.PushLoader;

import java.util.List;
import java.util.Map;

public class PushMsgReceiver extends ClickReceiver {

    /**
     * Adjusts the builder the base class supplies by setting the small icon and the
     * notification_bar color, then returns that same builder.
     */
    @Override
    public NotificationCompat.Builder customizeNotification(NotificationCompat.Builder builder) {
        // 自定义通知
        return builder.setSmallIcon(R.drawable.small_icon).setColor(ContextUtils.getColor(R.color.notification_bar));
    }

    /**
     * The extras are serialised to JSON only to check that they parse into a PushBean. The cache
     * lookup uses message.pushId, which must parse as a decimal int, or Integer.parseInt throws
     * NumberFormatException.
     */
    @Override
    protected void logPassThroughMessage(Context context, PushMessage message) {
        Gson gson = new Gson();
        String str = gson.toJson(message.customDictionary);
        System.out.println("YouYun Push :---str--" + str + "--customDictionary---"+message.customDictionary);
        if (!StringUtil.isEmpty(str)) {
            final PushBean bean = JsonUtil.fromJson(str, PushBean.class);
            if (bean != null) {
                // The bean parsed above only gates this step. The bean actually used comes from
                // PushBeanCache, which handleClickData fills. No match, or a mid of 0, means
                // nothing is fetched.
                PushBean pushBean = PushBeanCache.getInstance().findById(Integer.parseInt(message.pushId));
                if (pushBean != null && pushBean.getMid()!= 0) {
                    fetchMessageById(pushBean.getMid());
                }
            }
        }
    }


    @Override
    protected void logClickSource(Context context, Object message) {
        // super runs first. After that only PushMessage and MiPushMessage payloads are handled,
        // and any other message type is ignored.
        super.logClickSource(context, message);
        if (message instanceof PushMessage) {
            PushMessage obj= (PushMessage) message;
            Logger.log("click:" + obj.toString());
            handleClickData(context, obj.customDictionary);

        } else if (message instanceof MiPushMessage) {
            MiPushMessage obj = (MiPushMessage) message;
            Logger.log("mi click:" + obj.toString());
            // Both payload types carry a string-to-string extras map, so they share one parsing
            // and routing path.
            handleClickData(context, obj.getExtra());

        }
    }

    /**
     * 处理点击数据
     */
    private void handleClickData(Context context, Map<String, String> extraDate) {
        Gson gson = new Gson();
        // The extras map is round-tripped through JSON so JsonUtil can build a PushBean from it. A
        // parse that yields null ends the click with no page opened.
        String str = gson.toJson(extraDate);
        if (!StringUtil.isEmpty(str)) {
            final PushBean bean = JsonUtil.fromJson(str, PushBean.class);
            if (bean != null) {
                // Saved before routing, so the bean is cached even when no page opens, and
                // logPassThroughMessage can look it up later.
                PushBeanCache.getInstance().save(bean);
                int i = getNotificationType(bean);
                openTargetPage(context, i, bean);

            }
        }
    }

    /**
     * 获取对应类型
     */
    public int getNotificationType(PushBean bean) {
        // Compares the action with fixed strings from top to bottom and returns the code of the
        // first match; a null or unknown action gives 90016. For example, "exit_org" gives 90009,
        // which openTargetPage routes to the personal center. Codes 90002 and 90016 have no case
        // in openTargetPage, so "cart" and unknown actions open nothing beyond the launch that
        // happens when no activity is current.
        if ("order_detail".equals(bean.getAction())) {
            // 订单详情
            return 90001;
        } else if ("cart".equals(bean.getAction())) {
            // 订单提醒
            return 90002;
        } else if ("video".equals(bean.getAction())) {
            // 班级阅读
            return 90003;
        } else if ("activity".equals(bean.getAction())) {
            // 特别推进
            return 90004;
        } else if ("teacher_detail".equals(bean.getAction())) {
            // 老师详情
            return 90005;
        } else if ("organization_success".equals(bean.getAction())) {
            // 机构管理员同意申请结果
            return 90014;
        } else if ("organization_add".equals(bean.getAction())) {
            // 老师申请添加机构
            return 90006;
        } else if ("auth_update".equals(bean.getAction())) {
            // 修改权限
            return 90007;
        } else if ("exit_org".equals(bean.getAction())) {
            // 机构管理员同意老师退出的申请
            return 90009;
        } else if ("exit_org_self".equals(bean.getAction())) {
            // 老师申请退出机构
            return 90010;
        } else if ("class_start".equals(bean.getAction())) {
            // 上课提醒
            return 90012;
        } else if ("class_finish".equals(bean.getAction())) {
            // 下课提醒
            return 90013;
        } else if ("organization_fail".equals(bean.getAction())) {
            // 机构管理员拒绝申请
            return 90015;
        } else if ("course_review_success".equals(bean.getAction())) {
            // 课程审核通过
            return 90017;
        } else if ("course_review_fail".equals(bean.getAction())) {
            // 课程审核不通过
            return 90018;
        } else if ("cancel_course_teacher".equals(bean.getAction())) {
            // 老师取消课程
            return 90019;
        } else if ("cancel_course_system".equals(bean.getAction())) {
            // 系统取消课程
            return 90020;
        } else if ("order_pass_per_payment".equals(bean.getAction())) {
            // 预支负全款通过
            return 90021;
        } else if ("order_notpass_per_payment".equals(bean.getAction())) {
            // 预支付全款不通过
            return 90022;
        } else if ("order_pass_after_payment".equals(bean.getAction())) {
            // 后支付全款通过
            return 90023;
        } else if ("order_notpass_after_payment".equals(bean.getAction())) {
            // 后支付全款不通过
            return 90024;
        } else if ("open_electronic_invoice".equals(bean.getAction())) {
            // 发票审核通过提醒
            return 90025;
        }else if ("teacher_review_success".equals(bean.getAction())) {
            // 老师机构审核通过
            return 90026;
        }else if ("teacher_review_fail".equals(bean.getAction())) {
            // 老师机构审核不通过
            return 90027;
        } else {
            // 其他
            return 90016;
        }

    }

    /**
     * 打开对应页面
     */
    private void openTargetPage(Context context, int type, PushBean bean) {
        if (BaseApplication.getCurrentActivity() == null) {
            // The push service keeps the process alive with no screen open: launch the app as well.
            launchApp(context);
            // Returning here skips the type switch entirely, so the tapped target is not opened
            // after this launch.
            return;
        }
        // Cases without a break share the block of the last case in their group; for example,
        // 90012 and 90025 both lead to order details.
        switch (type) {
            case 90001:
                // 订单详情
            case 90012:
                // 上课提醒
            case 90013:
                // 下课提醒
            case 90021:
                // 预支付全款通过
            case 90022:
                // 预支付全款不通过
            case 90023:
                // 后支付全款通过
            case 90024:
                // 后支付全款不通过
            case 90025:
                // 发票审核通过
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    if (bean != null && StringUtil.isNotEmpty(bean.getOid())) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("oid", bean.getOid());
                        BaseApplication.getCurrentActivity().startActivity(intent);
                    }
                }

                break;
            case 90003:
                // 班级阅读
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    Intent intent = new Intent(BaseApplication.getCurrentActivity(), AccompanyReadStatusActivity.class);
                    // Takes the text after the first full-width colon up to the next full-width
                    // comma, then trims it. For example, "...：ab12，..." gives "ab12". Content
                    // that is absent or has no full-width colon opens no page.
                    String content = bean.getContent();
                    String[] parts = content == null ? new String[0] : content.split("：");
                    if (parts.length > 1) {
                        String str = parts[1].split("，", -1)[0];
                        intent.putExtra("password", str.trim());
                        BaseApplication.getCurrentActivity().startActivity(intent);
                    }
                }
                break;
            case 90017:
                // 课程审核通过
            case 90018:
                // 课程审核拒绝
            case 90019:
                // 老师取消课程
            case 90020:
                // 系统取消课程
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    if (bean != null && StringUtil.isNotEmpty(bean.getCourse_id())) {
                        Intent intent = new Intent(ContextUtils.getAppContext(), PersonMineCourseDetialActivity.class);
                        intent.putExtra("course_id", bean.getCourse_id());
                        BaseApplication.getCurrentActivity().startActivity(intent);
                    }
                }

                break;
            case 90004:
                // 特别推进
                if (canOpenPage(context, bean) && StringUtil.isNotEmpty(bean.getUrl()) && StringUtil.isNotEmpty(bean.getTitle())) {
                    Intent intent = new Intent(context, Common_Show_WebPage_Activity.class);
                    if (!"0".equals(bean.getSpecial_id())) {
                        intent.putExtra(ContextUtils.getString(R.string.view_switch), 20);
                        intent.putExtra("special_id", bean.getSpecial_id());
                    }
                    intent.putExtra(ContextUtils.getString(R.string.content_url), bean.getUrl());
                    intent.putExtra("param_string_title", bean.getTitle());
                    BaseApplication.getCurrentActivity().startActivity(intent);
                }
                break;

            case 90005:
                // 老师详情
                if (canOpenPage(context, bean) && StringUtil.isNotEmpty(bean.getTeacherID()) && StringUtil.isNotEmpty(bean.getTitle())) {
                    Intent intent = new Intent(context, Common_Show_WebPage_Activity.class);
                    intent.putExtra(ContextUtils.getString(R.string.view_switch), 1);
                    intent.putExtra(ContextUtils.getString(R.string.string_teacher), bean.getTeacherID());
                    intent.putExtra("param_string_title", bean.getTitle());
                    BaseApplication.getCurrentActivity().startActivity(intent);
                }
                break;
            case 90014:
                // 机构状态变化
            case 90006:
                // 老师加入机构
            case 90010:
                // 老师申请退出机构
            case 90007:
                // 修改角色权限
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    Intent intent = new Intent(context, MineOrganizationActivity.class);
                    BaseApplication.getCurrentActivity().startActivity(intent);
                }

                break;
            case 90009:
                // 机构管理员同意老师退出的申请
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    Intent intent = new Intent(BaseApplication.getCurrentActivity(), PersonalCenterActivity.class);
                    BaseApplication.getCurrentActivity().startActivity(intent);
                }
                break;

            case 90015:
                // 机构申请认证失败状态
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    Intent systemNotifyIntent = new Intent(ContextUtils.getAppContext(), OrganizationCertificationStatusActivity.class);
                    systemNotifyIntent.putExtra("status", 10000);
                    BaseApplication.getCurrentActivity().startActivity(systemNotifyIntent);
                }
                break;
            case 90026:
                // 老师机构审核通过
            case 90027:
                // 老师机构审核不通过
                if (!isAppRunning(context)) {
                    launchApp(context);
                } else {
                    // detail_id is passed as the uid extra, with the title taken from the
                    // person_detail_msg string; an empty detail_id opens nothing.
                    if (bean != null && StringUtil.isNotEmpty(bean.getDetail_id())) {
                        Intent teacherDetailsIntent = new Intent(ContextUtils.getAppContext(), MemberDetailActivity.class);
                        teacherDetailsIntent.putExtra("uid", bean.getDetail_id());
                        teacherDetailsIntent.putExtra("title", ContextUtils.getString(R.string.person_detail_msg));
                        BaseApplication.getCurrentActivity().startActivity(teacherDetailsIntent);
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * 可以打开其他分支页面，判断条件
     */
    private boolean canOpenPage(Context context, PushBean bean) {
        // Launches the app and returns false when the app is not running or the bean is null, so
        // callers stop on false without launching it again.
        if (!isAppRunning(context) || bean == null) {
            launchApp(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动应用
     */
    private void launchApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns the package's launcher intent with
        // FLAG_ACTIVITY_NEW_TASK set, which lets it start from a context that is not an activity.
        Intent intent = packageManager.getLaunchIntentForPackage("com.prisadex.ClassClockRoom");
        context.startActivity(intent);
    }

    /**
     * 判断app是否在运行
     */
    private boolean isAppRunning(Context context) {
        // Scans the running processes for one whose name exactly equals the package name. A
        // process whose name adds a suffix such as ":push" does not match, and a null list gives
        // false.
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager
                .getRunningAppProcesses();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo list : procList) {
                String processName = list.processName;
                if (processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 根据消息id拉取消息
     */
    private void fetchMessageById(int id) {
        // getInstance runs first and its result is discarded; the request goes through the static
        // fetchMessage with the mid from the cached bean.
        PushLoader.getInstance();
        PushLoader.fetchMessage(id);

    }
}
