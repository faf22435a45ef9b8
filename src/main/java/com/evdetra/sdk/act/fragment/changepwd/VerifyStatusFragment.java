/*
 * Screen that checks identity by SMS before a payment-password change. Tapping the get-code text
 * asks the presenter to send a code to the entered phone number, and tapping next asks it to
 * verify the entered code. Results arrive as ClassEvents through onRefreshEvent, which only
 * forwards them to the presenter. After a successful send, the presenter calls back setTimeCount
 * to start the countdown on the get-code text. page_Source and btn_action come in through
 * updateIntent and are passed along with the code, so the presenter can hand them to the next
 * screen.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IVerifyStatusPresenter;
import com.evdetra.sdk.presenter.impl.VerifyStatusPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyStatusView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.TimeCount;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class VerifyStatusFragment extends BaseFragment<VerifyStatusPresenterImpl> implements IVerifyStatusView {

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    /**
     * 手机号码
     */
    EdiTextWithDel et_verify_phone_number;
    /**
     * 验证码
     */
    EdiTextWithDel et_get_verify_code;
    /**
     * 获取验证码按钮
     */
    private TextView tv_get_verify_code;
    /**
     * 按钮
     */
    private Button btn_next;

    /**
     * Stays 0 unless updateIntent receives a non-null bundle; then it is read from that bundle and
     * passed to verifyPayPwd4SMS on every next tap.
     */
    int page_Source = 0;
    /**
     * Null until updateIntent reads it, and still null if the bundle has no btn_action key.
     */
    String btn_action;

    /**
     * Created in onCreateBefore and returned by setPresenter, so setPresenter yields null if it is
     * asked before onCreateBefore has run.
     */
    IVerifyStatusPresenter presenter;

    /**
     * Countdown bound to tv_get_verify_code: built in initView, started by setTimeCount, cancelled
     * in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new VerifyStatusPresenterImpl(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_status_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        et_verify_phone_number = currentView.findViewById(R.id.et_verify_phone_number);
        et_get_verify_code = currentView.findViewById(R.id.et_get_verify_code);
        tv_get_verify_code = currentView.findViewById(R.id.tv_get_verify_code);
        btn_next = currentView.findViewById(R.id.btn_next);

        // Built here rather than in a field initializer because it needs tv_get_verify_code, which
        // exists only after the findViewById calls above.
        timeCount = new TimeCount(60000, 1000, tv_get_verify_code);
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customFinish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the code is sent here, not the phone number; the presenter pairs it with
                // the uuid it kept from the send step.
                presenter.verifyPayPwd4SMS(et_get_verify_code.getText().toString(), page_Source, btn_action);
            }
        });
        tv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_verify_phone_number.getText().toString();
                // The number is trimmed before it reaches the presenter, which refuses empty input
                // with a toast instead of sending a request.
                presenter.setPayPassword(et_verify_phone_number.getText().toString().trim());
            }
        });
        ButtonUtils.getInstance().setButtonEnable(btn_next, et_verify_phone_number, et_get_verify_code);
    }

    @Override
    public void initData() {
        head_title.setText("身份验证");
    }

    /**
     * 时间计数器（发送验证码倒计时）
     */
    @Override
    public void setTimeCount() {
        timeCount.start();
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initView has created the countdown.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            btn_action = bundle.getString("btn_action");
            // Bundle.getInt returns 0 for a missing key, which matches the field's default.
            page_Source = bundle.getInt("page_source_param");
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }
}
