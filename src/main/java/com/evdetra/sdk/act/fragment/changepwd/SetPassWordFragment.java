/*
 * Runs the first step of entering a pay password. There is no submit button: the PasswordInputView
 * calls back through IPassWordEnd when input ends. The presenter is then given the password
 * together with page_Source and btn_action, both received earlier through updateIntent and passed
 * on unchanged. page_Source also sets the title and the close behaviour, using the same code list
 * as the repeat screen.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.ISetPassWordPresenter;
import com.evdetra.sdk.presenter.impl.SetPassWordPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISetPassWordView;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * Description:第一次输入密码的界面
 */
public class SetPassWordFragment extends BaseFragment<SetPassWordPresenterImpl> implements ISetPassWordView{
    //头部控件
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;

    //输入密码的控件
    private PasswordInputView piv_set_pay_pwd;

    //不同的来源标识
    int page_Source;
    /**
     * This screen never reads it and only forwards it to skipSetPassWordAgin.
     */
    String btn_action;

    ISetPassWordPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new SetPassWordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_setpassword_fragment;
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
        ll_head = (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title = (TextView)currentView.findViewById(R.id.head_title);
        head_left_txt = (TextView)currentView.findViewById(R.id.head_left_txt);

        piv_set_pay_pwd = (PasswordInputView)currentView.findViewById(R.id.piv_set_pay_pwd);
        // Made focusable so the input can take focus while the soft keyboard is opened just after.
        piv_set_pay_pwd.setFocusable(true);
        //弹出键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);

        // Here page_Source defaults to 0 rather than -1, and both values keep the reset title, as
        // does any code outside the five listed.
        head_title.setText(R.string.eju_reset_pay_password);
        if(1003 == page_Source ||
                1619 == page_Source ||
                1620  == page_Source
                || 1000  == page_Source
                || 1004  == page_Source){
            head_title.setText(R.string.eju_set_paypwd);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置密码
                if(1003 == page_Source ||
                        1619 == page_Source ||
                        1620  == page_Source ||
                        1000  == page_Source
                        || 1004  == page_Source){
                    customFinish();
                }else {//修改密码
                    // Matches the repeat screen, so closing from either step of the change flow
                    // leads to the same 1005 hand-off.
                    FragmentSwitchUtils.clearTopChangeFragment(1005 ,null);
                }
            }
        });
        piv_set_pay_pwd.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String password) {
                //跳转到校验密码的fragment
                presenter.skipSetPassWordAgin(password, page_Source, btn_action);
            }
        });
        //弹出键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    //接受上一个fragment传过来的数据
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle != null){
            // A missing key gives -1 and a null bundle leaves 0; both values lead to the reset
            // title and the 1005 hand-off on close.
            page_Source = bundle.getInt("page_source_param",-1);
            btn_action = bundle.getString("btn_action");
        }
    }
}
