/*
 * Asks the user to re-enter the current pay password before it is changed. The next button's
 * enabled state depends on the PasswordInputView through ButtonUtils. A tap sends that input's
 * content to the presenter, and replies come back through onRefreshEvent to the same presenter.
 * cleanPassWord is the view-interface hook through which the presenter can clear the typed digits.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IRememberVerifyPresenter;
import com.evdetra.sdk.presenter.impl.RememberVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRememberVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * Description:修改密码
 */
public class RememberVerifyFragment extends BaseFragment<RememberVerifyPresenterImpl> implements IRememberVerifyView{
    //头部控件
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;

    //输入原密码的控件
    PasswordInputView piv_verify_old_pwd;
    //点击事件
    private Button btn_verify_next;

    IRememberVerifyPresenter presenter;

    public static String oldPwd;
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new RememberVerifyPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_remember_verify_password;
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
        // Besides binding views, this step also opens the soft keyboard against the activity held
        // in EvdeTraManager.currentActivity rather than this fragment's own context.
        ll_head = (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title = (TextView)currentView.findViewById(R.id.head_title);
        head_left_txt = (TextView)currentView.findViewById(R.id.head_left_txt);

        piv_verify_old_pwd = (PasswordInputView)currentView.findViewById(R.id.piv_verify_old_pwd);
        btn_verify_next = (Button)currentView.findViewById(R.id.btn_verify_next);

        //下一步按钮控制
        ButtonUtils.getInstance().setButtonEnable(btn_verify_next,piv_verify_old_pwd);

        //弹出键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);
        // Uses the same title string as the forgotten-password verify screen.
        head_title.setText(R.string.eju_check_identity_title);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_verify_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is read only at the moment of the click, so it holds whatever the
                // input shows then.
                presenter.next(piv_verify_old_pwd.getContent());
            }
        });
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }

    @Override
    public void cleanPassWord() {
        // The clearing is done by the input widget, so the presenter never touches the view
        // directly.
        piv_verify_old_pwd.cleanPassWord();
    }
}
