/*
 * Collects a name, an ID card number and a payment password entered twice, and passes them to the
 * open-account presenter when the submit button is pressed. initView binds the inputs and the
 * header, and initData sets the header title. initListener wires the back control, the submit
 * button, a keyboard-closing touch handler on the root view and ButtonUtils for the button and its
 * four inputs. Refresh events from the base class are forwarded to the presenter after the base
 * handling.
 */
package com.evdetra.sdk.act.fragment.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IOpenAccountPresenter;
import com.evdetra.sdk.presenter.impl.OpenAccountPresenterImpl;
import com.evdetra.sdk.presenter.iview.IOpenAccountView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class OpenAccountFragment extends BaseFragment<OpenAccountPresenterImpl> implements IOpenAccountView {
    private LinearLayout ll_head;
    private TextView head_title; //标题
    private RelativeLayout head_back_relative; //返回按钮
    IOpenAccountPresenter openAccountPresenter;
    EditText et_name;
    EditText et_idcard;
    PasswordInputView piv_pay_password;
    PasswordInputView piv_pay_password_agin;
    private Button btn_open_account;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it is null until onCreateBefore has run; the click
        // handler and onRefreshEvent also rely on it.
        openAccountPresenter = new OpenAccountPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return openAccountPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_open_account_fragment;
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
        ll_head = currentView.findViewById(R.id.ll_head);
        et_name = currentView.findViewById(R.id.et_open_account_name);
        et_idcard = currentView.findViewById(R.id.et_idcard);
        head_title = currentView.findViewById(R.id.head_title); //标题
        head_back_relative = currentView.findViewById(R.id.head_back_relative); //返回按钮
        piv_pay_password = currentView.findViewById(R.id.piv_pay_password);
        piv_pay_password_agin = currentView.findViewById(R.id.piv_pay_password_agin);
        btn_open_account = currentView.findViewById(R.id.btn_open_account);
        piv_pay_password.setIsCloseKeyBoard(true);
        piv_pay_password_agin.setIsCloseKeyBoard(true);

    }

    @Override
    public void initData() {
        head_title.setText(fatherContext.getText(R.string.eju_open_account_title));
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        btn_open_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No checks are made here: the four values are passed exactly as entered,
                // including empty strings.
                openAccountPresenter.OpenAccountInfo(et_name.getText().toString(),
                        et_idcard.getText().toString(),
                        piv_pay_password.getContent(),
                        piv_pay_password_agin.getContent());
            }
        });
        currentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so default handling of the event
                // still takes place after the keyboard is closed.
                KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
                return false;
            }
        });
        // Called after the listeners above, with the button first and the four inputs in the order
        // they appear in the form.
        ButtonUtils.getInstance().setButtonEnable(btn_open_account,et_name, et_idcard, piv_pay_password, piv_pay_password_agin);

    }



    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent) {
        super.onRefreshEvent(classEvent);
        // super runs first, so the base class handles the event before the presenter sees it.
        openAccountPresenter.onRefresh(classEvent);
    }


}
