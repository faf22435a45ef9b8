/*
 * Runs the second step of entering a pay password, where the user types it again and the finish
 * button sends both entries to the presenter. The first entry, a page source code and a button
 * action arrive in a Bundle through updateIntent. page_Source then sets the title, what the close
 * text does, and which of three presenter calls the finish button makes. Replies come back through
 * onRefreshEvent to the same presenter.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.ISetPassWordAginPresenter;
import com.evdetra.sdk.presenter.impl.SetPassWordAginPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISetPassWordAginView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * Description:再次输入密码的界面
 */
public class SetPassWordAginFragment extends BaseFragment<SetPassWordAginPresenterImpl> implements ISetPassWordAginView{
    //头部控件
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;

    //输入密码的控件
    PasswordInputView piv_set_pay_pwd_agin;
    private Button btn_set_pay_pwd_finish;


    ISetPassWordAginPresenter presenter;
    /**
     * Passed unchanged to createPayPassword only; the other two finish paths ignore it.
     */
    String btn_action;
    /**
     * Taken from the "frist_password_param" key and null if that key is absent.
     */
    String first_pwd;
    /**
     * Starts at 0, which matches none of the codes tested below. After a non-null bundle it holds
     * the sent value, or -1 if the key is missing. For example, 1414 makes finish call
     * setPassWordByRemember, while 0 or -1 makes finish do nothing.
     */
    int page_Source = 0;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new SetPassWordAginPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_setpassword_agin_fragment;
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

        piv_set_pay_pwd_agin = (PasswordInputView)currentView.findViewById(R.id.piv_set_pay_pwd_agin);
        btn_set_pay_pwd_finish = (Button)currentView.findViewById(R.id.btn_set_pay_pwd_finish);

        //完成按钮控制
        ButtonUtils.getInstance().setButtonEnable(btn_set_pay_pwd_finish,piv_set_pay_pwd_agin);
    }

    @Override
    public void initData() {
        // The reset title is set first and replaced only for 1003, 1619, 1620, 1000 and 1004, so
        // 1414, 1313 and unset sources keep it. This reflects the bundle only if updateIntent ran
        // before initData.
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_reset_pay_password);
        //设置密码
        if(1003 == page_Source  ||
                1619 == page_Source ||
               1620  == page_Source ||
                1000  == page_Source||
                1004  == page_Source){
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
                        1000  == page_Source ||
                        1004  == page_Source){
                    customFinish();
                }else {//修改密码
                    // Any other source, including the default 0, hands off to
                    // FragmentSwitchUtils.clearTopChangeFragment with code 1005 and no bundle,
                    // rather than closing just this screen.
                    FragmentSwitchUtils.clearTopChangeFragment(1005 ,null);
                }
            }
        });
        btn_set_pay_pwd_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch reads the second entry fresh and pairs it with first_pwd. Only the
                // set-password branch adds page_Source and btn_action.
                if(1414 == page_Source){//记忆密码
                    presenter.setPassWordByRemember(first_pwd, piv_set_pay_pwd_agin.getContent());
                }else if(1313 == page_Source){//忘记密码
                    presenter.setPassWordByForget(first_pwd,piv_set_pay_pwd_agin.getContent());
                }else if(1003 == page_Source ||
                        1619 == page_Source ||
                        1620  == page_Source ||
                        1000  == page_Source ||
                        1004  == page_Source){//设置密码
                    presenter.createPayPassword(first_pwd,piv_set_pay_pwd_agin.getContent(),page_Source,btn_action);
                }
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, and then the presenter gets the same object.
        presenter.onRefresh(event);
    }

    //接受上一个fragment传过来的数据
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle != null){
             // A null bundle skips all three reads, so page_Source stays 0 and first_pwd stays
             // null.
             first_pwd = bundle.getString("frist_password_param");
             page_Source = bundle.getInt("page_source_param",-1);
            btn_action = bundle.getString("btn_action");
        }
    }
}
