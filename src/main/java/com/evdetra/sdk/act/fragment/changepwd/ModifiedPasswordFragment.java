/*
 * Shows the first menu of the pay-password change flow, with one row for users who remember the
 * old password and one for users who forgot it. Each row asks the presenter to open its verify
 * screen, and this screen reads no input. onCreateBefore creates the presenter and setPresenter
 * returns it, so it has to exist before the click handlers from initListener can fire.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IModifiedPasswordPresenter;
import com.evdetra.sdk.presenter.impl.ModifiedPasswordPresenterImpl;
import com.evdetra.sdk.presenter.iview.IModifiedPasswordView;

/**
 * Description:修改密码流程
 */
public class ModifiedPasswordFragment extends BaseFragment<ModifiedPasswordPresenterImpl> implements IModifiedPasswordView{
    //头部控件
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    //用支付记忆密码
    private RelativeLayout rl_remember_password;
    //忘记密码
    private RelativeLayout rl_forget_password;

    /**
     * Typed as the interface, and the two row clicks are the only calls made on it here.
     */
    IModifiedPasswordPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ModifiedPasswordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_modifiedpassword_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        // Unlike the other screens, which call customFinish, this finishes the whole activity held
        // in the static EvdeTraManager.currentActivity. It fails if that field is null.
        EvdeTraManager.currentActivity.finish();//直接关闭当前Activity
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title = (TextView)currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout)currentView.findViewById(R.id.head_back_relative);

        rl_remember_password = (RelativeLayout)currentView.findViewById(R.id.rl_remember_password);
        rl_forget_password = (RelativeLayout)currentView.findViewById(R.id.rl_forget_password);
    }

    @Override
    public void initData() {
        // Only the title is set. This header has a back area in place of the left close text that
        // the other screens in this flow use.
        head_title.setText(R.string.eju_reset_pay_password);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back area goes through onBackMethod, so this tap and any other caller of
        // onBackMethod end the same way.
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        rl_remember_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the presenter to switch screens and passes no data, so the next
                // fragment starts with nothing from this one.
                presenter.skipRememberVerifyFragment();
            }
        });
        rl_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.skipForgetVerifyFragment();
            }
        });
    }
}
