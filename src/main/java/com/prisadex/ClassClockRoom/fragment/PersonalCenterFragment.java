/*
 * Shows the personal center page and routes its taps. Each onResume first draws the header from
 * values stored in the preferences. When the stored uid is anything but "-1", it then posts a
 * user_info request. A successful reply is written back to those preferences, its org_auth is kept
 * in teacherAudit, and the header is drawn again. onClick picks a target screen for each entry,
 * and the shared startActivity at its end sends a signed-out user to LoginActivity instead.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.OnReadyListener;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.AvailableWifiStoreActivity;
import com.prisadex.ClassClockRoom.act.CourseReservationActivity;
import com.prisadex.ClassClockRoom.act.InvoiceOrderActivity;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.MemberDetailActivity;
import com.prisadex.ClassClockRoom.act.MineOrganizationActivity;
import com.prisadex.ClassClockRoom.act.MineWatchlistActivity;
import com.prisadex.ClassClockRoom.act.Messages_Activity;
import com.prisadex.ClassClockRoom.act.MyWalletActivity;
import com.prisadex.ClassClockRoom.act.NewMineOrderActivity;
import com.prisadex.ClassClockRoom.act.PersonMineActivitlyActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_CouponListActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_MoreActivity;
import com.prisadex.ClassClockRoom.act.TeacherInformationFailActivity;
import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadActivity;
import com.prisadex.ClassClockRoom.act.remind.RemindSetActivity;
import com.prisadex.ClassClockRoom.bean.result.UserInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * The personal center ("mine"): the signed-in user and the entries to the personal screens, or,
 * with nobody signed in, an entry to sign in that every personal entry leads to as well.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * setListeners calls setOnClickListener on whatever findViewById returns, so each id here must
     * exist in fragment_personal_center. An id added here also needs a case in onClick, or it
     * opens the More screen through default.
     */
    private static final int[] ENTRIES = {R.id.rl_pc_user, R.id.tv_pc_orders, R.id.tv_pc_wallet,
            R.id.tv_pc_courses, R.id.tv_pc_activities, R.id.tv_pc_watchlist, R.id.tv_pc_organization,
            R.id.tv_pc_messages, R.id.tv_pc_remind, R.id.tv_pc_more, R.id.rl_mine_teacher_info,
            R.id.rl_myinvoice_arrow, R.id.rl_balance_arrow, R.id.rl_bankcard_arrow, R.id.rl_mycoupons_arrow,
            R.id.rl_show_course, R.id.rl_mywifi_arrow, R.id.rl_video_arrow};

    private ImageView avatarView;
    private TextView nameText;
    private TextView hintText;
    /**
     * Shown only for role "2".
     */
    private View organizationEntry;
    /**
     * Shown only for role "3".
     */
    private View teacherEntry;
    private TextView authenticationText;
    /** The signed-in teacher's audit (UserInfo org_auth), once the profile has come. */
    private String teacherAudit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initView() {
        // These lookups run once, because BaseFragment calls initView only when it first inflates
        // rootView.
        avatarView = (ImageView) rootView.findViewById(R.id.iv_pc_avatar);
        nameText = (TextView) rootView.findViewById(R.id.tv_pc_name);
        hintText = (TextView) rootView.findViewById(R.id.tv_pc_hint);
        organizationEntry = rootView.findViewById(R.id.tv_pc_organization);
        teacherEntry = rootView.findViewById(R.id.rl_mine_teacher_info);
        authenticationText = (TextView) rootView.findViewById(R.id.tv_authentication);
    }

    @Override
    public void setListeners() {
        // Runs once per inflated rootView, so a page that comes back keeps its listeners without
        // adding them again.
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    /** Shown again each time the screen comes back, e.g. after signing in or out. */
    @Override
    public void onResume() {
        super.onResume();
        // showUser runs before the request so the header shows the stored values at once.
        // loadProfile then refreshes them when its reply arrives.
        showUser();
        if (isSignedIn()) {
            loadProfile();
        }
    }

    private static boolean isSignedIn() {
        // Any uid except the exact string "-1" counts as signed in, and that includes null, since
        // "-1".equals(null) is false.
        return !"-1".equals(StringUtil.getUid());
    }

    private void showUser() {
        Context context = ContextUtils.getAppContext();
        if (isSignedIn()) {
            String nickname = PrefsUtil.getString(context, getString(R.string.nickname), "");
            // When the nickname is blank, the stored mobile is shown instead.
            nameText.setText(StringUtil.isNotBlank(nickname) ? nickname
                    : PrefsUtil.getString(context, getString(R.string.key_mobile), ""));
            hintText.setText(R.string.pc_view_profile);
            String avatar = PrefsUtil.getString(context, getString(R.string.avatar), "");
            // A blank avatar sets the default head image directly. Otherwise Glide loads the URL
            // and shows that same image until the load finishes.
            if (StringUtil.isNotBlank(avatar)) {
                Glide.with(getActivity()).load(avatar).placeholder(R.drawable.headbg_user).into(avatarView);
            } else {
                avatarView.setImageResource(R.drawable.headbg_user);
            }
            String role = PrefsUtil.getString(context, getString(R.string.role_id), "");
            // Role "2" shows only the organization entry and role "3" only the teacher entry. Role
            // "1" or an empty role hides both.
            organizationEntry.setVisibility("2".equals(role) ? View.VISIBLE : View.GONE);
            teacherEntry.setVisibility("3".equals(role) ? View.VISIBLE : View.GONE);
            // teacherAudit stays null until loadProfile succeeds, so the first draw leaves this
            // label empty. "1" shows under review and "3" shows failed; "2" (passed) and any other
            // value leave it empty.
            authenticationText.setText("1".equals(teacherAudit) ? getString(R.string.authentication_ing)
                    : "3".equals(teacherAudit) ? getString(R.string.authentication_fail) : "");
        } else {
            // Signed out, the header becomes the sign-in entry: a tap on rl_pc_user passes the
            // check in onClick and opens LoginActivity.
            nameText.setText(R.string.pc_sign_in);
            hintText.setText(R.string.pc_sign_in_hint);
            avatarView.setImageResource(R.drawable.headbg_user);
            organizationEntry.setVisibility(View.GONE);
            teacherEntry.setVisibility(View.GONE);
            // Cleared so that a user who signs in later neither sees the previous teacher's audit
            // label nor gets the failed-audit route in onClick.
            teacherAudit = null;
        }
    }

    /** Fetches the signed-in user's profile and keeps it in the preferences the screens read. */
    private void loadProfile() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_info");
        params.addBodyParameter("uid", StringUtil.getUid());
        // The reply comes back after this method has returned, possibly after the fragment has
        // left its activity.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                UserInfo info = JsonUtil.fromJson(responseInfo.result, UserInfo.class);
                // The reply is used only when its code equals "1" and it has a data part. Any
                // other reply, and every failure, leaves the stored values and the header as they
                // were.
                if (info != null && "1".equals(info.getCode()) && info.getData() != null) {
                    // Saved before showUser runs, because showUser reads the preferences and not
                    // this reply.
                    saveProfile(info.getData());
                    teacherAudit = info.getData().getOrg_auth();
                    // The fragment's getString inside showUser needs an attached fragment, so a
                    // detached fragment skips the redraw. The preferences and teacherAudit are
                    // still updated.
                    if (isAdded()) {
                        showUser();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Each field is written under the same string-resource key that showUser reads, so the next
     * redraw shows the new values.
     */
    private void saveProfile(UserInfo.Data data) {
        Context context = ContextUtils.getAppContext();
        PrefsUtil.putString(context, ContextUtils.getString(R.string.nickname), data.getNickname());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.key_mobile), data.getMobile());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.email), data.getEmail());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.avatar), data.getAvatar());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.role_sex), data.getSex());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.role_id), data.getRole_id());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.role_title), data.getTitle());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.role_description), data.getDescription());
        PrefsUtil.putString(context, ContextUtils.getString(R.string.key_coupon_count), data.getCoupon_count());
    }

    @Override
    public void onClick(View v) {
        // Assigned by each case that breaks. Cases that start their own screen return early, and
        // only the breaking cases reach the shared sign-in check at the end.
        Class<?> target;
        switch (v.getId()) {
            case R.id.rl_pc_user:
                target = PersonalCenter_InformationActivity.class;
                break;
            case R.id.tv_pc_orders:
                target = NewMineOrderActivity.class;
                break;
            case R.id.tv_pc_wallet:
                target = MyWalletActivity.class;
                break;
            case R.id.tv_pc_courses:
                target = PersonMineCourseActivity.class;
                break;
            case R.id.tv_pc_activities:
                target = PersonMineActivitlyActivity.class;
                break;
            case R.id.tv_pc_watchlist:
                target = MineWatchlistActivity.class;
                break;
            case R.id.tv_pc_organization:
                target = MineOrganizationActivity.class;
                break;
            case R.id.tv_pc_messages:
                target = Messages_Activity.class;
                break;
            case R.id.tv_pc_remind:
                target = RemindSetActivity.class;
                break;
            case R.id.rl_mine_teacher_info:
                // A failed audit ("3") takes the shared path to the failure screen. Any other
                // value, including null before the profile has come, opens the member detail for
                // this uid.
                if ("3".equals(teacherAudit)) {
                    target = TeacherInformationFailActivity.class;
                    break;
                }
                // This path skips the sign-in check, because showUser makes this entry visible
                // only for a signed-in user with role "3".
                Intent teacher = new Intent(getActivity(), MemberDetailActivity.class);
                teacher.putExtra("uid", StringUtil.getUid());
                teacher.putExtra("title", getString(R.string.teacher_info));
                startActivity(teacher);
                return;
            case R.id.rl_myinvoice_arrow:
                target = InvoiceOrderActivity.class;
                break;
            case R.id.rl_mycoupons_arrow:
                target = PersonalCenter_CouponListActivity.class;
                break;
            case R.id.rl_show_course:
                target = CourseReservationActivity.class;
                break;
            case R.id.rl_balance_arrow:
            case R.id.rl_bankcard_arrow:
                // Signed out, both wallet entries fall through to the shared redirect to
                // LoginActivity.
                if (!isSignedIn()) {
                    target = LoginActivity.class;
                    break;
                }
                // The wallet SDK's balance or card page, once the SDK has started for this user.
                final boolean cards = v.getId() == R.id.rl_bankcard_arrow;
                // cards is declared final so the anonymous listener can read it when onReady runs.
                PayHelper.execute(new OnReadyListener() {
                    @Override
                    public void onReady() {
                        if (cards) {
                            EvdeTraManager.getInstance().switchCard(getActivity());
                        } else {
                            EvdeTraManager.getInstance().switchBalance(getActivity());
                        }
                    }
                });
                return;
            case R.id.rl_mywifi_arrow:
                // The WiFi stores and the class video need no account.
                startActivity(new Intent(getActivity(), AvailableWifiStoreActivity.class));
                return;
            case R.id.rl_video_arrow:
                startActivity(new Intent(getActivity(), AccompanyReadActivity.class));
                return;
            // tv_pc_more is the only id in ENTRIES without its own case, so it is the only tap
            // that reaches here.
            default:
                // 更多 works signed out too: its version check and service phone need no account.
                startActivity(new Intent(getActivity(), PersonalCenter_MoreActivity.class));
                return;
        }
        // For example, a signed-out tap on tv_pc_wallet sets target to MyWalletActivity but opens
        // LoginActivity; signed in, the same tap opens MyWalletActivity.
        startActivity(new Intent(getActivity(), isSignedIn() ? target : LoginActivity.class));
    }
}
