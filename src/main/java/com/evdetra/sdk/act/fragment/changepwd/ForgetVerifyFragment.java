/*
 * Runs the identity check screen reached from the forgotten-password choice: the user asks for an
 * SMS code, then enters that code, an ID number and a card number. onCreateBefore builds the
 * presenter that setPresenter hands to the base class. initView binds the widgets, and initData
 * and initListener then use them, so initView has to run before either. Clicks call the presenter
 * directly, and each event that reaches onRefreshEvent is passed on to the same presenter.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IForgetVerifyPresenter;
import com.evdetra.sdk.presenter.impl.ForgetVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IForgetVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.TimePieceUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Description:验证身份的fragment
 */
public class ForgetVerifyFragment extends BaseFragment<ForgetVerifyPresenterImpl> implements IForgetVerifyView{

    //头部控件
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;
    //验证码信息显示
    private TextView tv_forget_phonenum;
    //输入验证码
    EditText et_forget_code;
    Button btn_get_forget_code;
    //输入证件号码
    EditText et_forget_idcard;
    //输入卡号信息
    private TextView tv_forget_card_info;
    EditText et_forget_card_number;
    //下一步
    private Button btn_forget_next;

    /**
     * Held as the interface type, so only IForgetVerifyPresenter methods are called on it. It is
     * null until onCreateBefore runs, so setPresenter returns null if the base class asks for it
     * earlier.
     */
    IForgetVerifyPresenter presenter;
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ForgetVerifyPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_forget_verify_password;
    }

    @Override
    public View getHeadView() {
        return  ll_head;
    }

    @Override
    public void onBackMethod() {
       // Closes only this screen through the base class's customFinish, and the header close text
       // calls this same method.
       customFinish();
    }

    @Override
    public void initView() {
        // Every lookup searches currentView, so this needs the layout from setContentViewId to be
        // inflated already; a wrong id would leave a field null and fail later in initData or
        // initListener.
        ll_head = (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title = (TextView)currentView.findViewById(R.id.head_title);
        head_left_txt = (TextView)currentView.findViewById(R.id.head_left_txt);

        tv_forget_phonenum = (TextView)currentView.findViewById(R.id.tv_forget_phonenum);
        et_forget_code = (EditText)currentView.findViewById(R.id.et_forget_code);
        btn_get_forget_code = (Button)currentView.findViewById(R.id.btn_get_forget_code);
        et_forget_idcard = (EditText)currentView.findViewById(R.id.et_forget_idcard);
        tv_forget_card_info = (TextView)currentView.findViewById(R.id.tv_forget_card_info);
        et_forget_card_number = (EditText)currentView.findViewById(R.id.et_forget_card_number);
        btn_forget_next = (Button)currentView.findViewById(R.id.btn_forget_next);

        //下一步按钮控制
        ButtonUtils.getInstance().setButtonEnable(btn_forget_next,
                et_forget_code,et_forget_idcard,et_forget_card_number);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_check_identity_title);

        // Both info labels are blanked here, and nothing in this class writes them again.
        tv_forget_phonenum.setText("");
        tv_forget_card_info.setText("");
    }

    @Override
    public void initListener() {
        super.initListener();
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        btn_get_forget_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sends a code and builds a new TimePieceUtil tied to this button and
                // starts it.
                presenter.sendSMS();
                new TimePieceUtil(fatherContext, btn_get_forget_code).startTime();
            }
        });
        btn_forget_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//通过验证验证码。身份证。卡信息来实现验证
                // The three texts are read at click time and sent untrimmed, in the order code, ID
                // number, card number. This class does no checking of its own, so an empty field
                // reaches the presenter as an empty string.
                presenter.next(et_forget_code.getText().toString(),
                        et_forget_idcard.getText().toString(),
                        et_forget_card_number.getText().toString());
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles each event first, and then the presenter receives the same event
        // object.
        presenter.onRefresh(event);
    }
}
