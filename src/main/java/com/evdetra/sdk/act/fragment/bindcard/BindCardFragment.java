/*
 * First step of card binding: it collects the cardholder name, ID number and bank card number. On
 * load it asks the presenter for the user's identity certification, and the presenter can fill the
 * name back in through setName. The next button reads all three fields at click time and passes
 * them, with pageSource, to queryKabin. pageSource comes from the launch extras in updateIntent.
 * ButtonUtils ties the button's enabled state to the three input fields.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IBindCardPresenter;
import com.evdetra.sdk.presenter.impl.BindCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBindCardView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

//绑卡第1步 输入银行卡号和持卡人姓名
public class BindCardFragment extends BaseFragment<BindCardPresenterImpl> implements IBindCardView {
    //网络操作层
    IBindCardPresenter presenter;
    //持卡人姓名
    EdiTextWithDel et_card_holder_name;
    //持卡人身份证号码
    EdiTextWithDel et_card_holder_idcard_number;
    //持卡人银行卡号码
    EdiTextWithDel et_bind_card_number;
    /**
     * Header container, title and back area, bound in initView; ll_head is also returned from
     * getHeadView.
     */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    /**
     * Bound to no view and used nowhere in this class.
     */
    private RelativeLayout rl_bind_card_type;
    /**
     * The "next" button; its enabled state is managed by ButtonUtils rather than set directly
     * here.
     */
    private Button btn_bind_card_next;

    //标记跳转到该页面的来源
    public int pageSource;

    //初始化VP层
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it must be assigned before the base class asks for
        // it.
        presenter = new BindCardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_code_fragment;
    }

    //返回头部view
    @Override
    public View getHeadView() {
        // Returns null until initView has bound ll_head.
        return ll_head;
    }

    @Override
    public void initView() {
        // All views come from currentView; a missing id leaves a null field that fails in
        // initListener.
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        et_card_holder_name = (EdiTextWithDel) currentView.findViewById(R.id.et_card_holder_name);
        et_card_holder_idcard_number = (EdiTextWithDel) currentView.findViewById(R.id.et_card_holder_idcard_number);
        et_bind_card_number = (EdiTextWithDel) currentView.findViewById(R.id.et_bind_card_number);
        btn_bind_card_next = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        // The title comes from a string resource through the host context, not from a literal.
        head_title.setText(fatherContext.getText(R.string.eju_bind_card_title));
        //查询实名认证信息
        presenter.queryIdCertification();
    }

    //初始化监听
    @Override
    public void initListener() {
        super.initListener();
        //头部返回键
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackMethod, so header back and system back both end in
                // customFinish.
                onBackMethod();
            }
        });
        //下一步按钮
        btn_bind_card_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read at click time, so later edits or the setName fill-in are included;
                // the presenter receives the raw strings without trimming here.
                presenter.queryKabin(et_bind_card_number.getText().toString(), et_card_holder_name.getText().toString(),
                        et_card_holder_idcard_number.getText().toString(), pageSource);
            }
        });

        // Opens the soft keyboard on the activity currently held by EvdeTraManager when the
        // listeners are set up.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        //button控制
        ButtonUtils.getInstance().setButtonEnable(btn_bind_card_next, et_card_holder_name, et_card_holder_idcard_number, et_bind_card_number);

    }

    //eventbus的刷新
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Refresh events are handed straight to the presenter.
        presenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle extras) {
        super.updateIntent(extras);
        if (extras != null) {
            // The -1 default marks a missing source and keeps it distinct from any source passed
            // in.
            pageSource = extras.getInt("page_source_param", -1);
        }
    }

    //返回键
    @Override
    public void onBackMethod() {
        // Closes this step through the base class finish helper.
        customFinish();
    }


    /**
     * 回显持卡人姓名
     */
    @Override
    public void setName(String name) {
        // Overwrites whatever the user typed with the name returned by the certification query.
        et_card_holder_name.setText(name);
    }


}
