/*
 * Collects a card number for binding a withdrawal card and shows the holder's name, which
 * WithDrawBindCardPresenterImpl supplies. updateIntent records which page opened the screen.
 * initData sets the title and asks the presenter for identity certification, whose name arrives
 * through setName. Tapping next sends the typed card number and that page source to the
 * presenter's queryKabin, and refresh events are forwarded to the presenter unchanged.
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
import com.evdetra.sdk.presenter.IWithdrawBindCardPresenter;
import com.evdetra.sdk.presenter.impl.WithDrawBindCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithDrawBindCardView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class WithDrawBindCardFragment extends BaseFragment<WithDrawBindCardPresenterImpl> implements IWithDrawBindCardView {


    /**
     * Created in onCreateBefore. setPresenter, both click listeners, initData and onRefreshEvent
     * all read it, so none of them may run before that.
     */
    IWithdrawBindCardPresenter presenter;

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView tv_card_holder_name;
    EdiTextWithDel et_bind_card_number;
    private Button btn_bind_card_next;

    /**
     * Public, and taken from "page_source_param" with a default of -1 when the key is absent. It
     * stays 0 if no bundle arrived, and this class only passes it through to queryKabin.
     */
    public int pageSource;



    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new WithDrawBindCardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_bind_card_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        tv_card_holder_name = (TextView) currentView.findViewById(R.id.tv_card_holder_name);
        et_bind_card_number = (EdiTextWithDel) currentView.findViewById(R.id.et_bind_card_number);
        btn_bind_card_next = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        head_title.setText(fatherContext.getText(R.string.eju_bind_card_title));
        // The holder name is not set here. The presenter delivers it later through setName, so the
        // label may be blank until then.
        presenter.queryIdCertification();

    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
        btn_bind_card_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at click time rather than cached, so the text the field holds
                // at that moment is what gets sent.
                presenter.queryKabin(et_bind_card_number.getText().toString(), pageSource);
            }
        });

        //打开键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);

        ButtonUtils.getInstance().setButtonEnable(btn_bind_card_next, et_bind_card_number);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle currentBundle) {
        super.updateIntent(currentBundle);
        if (currentBundle != null) {
            pageSource = currentBundle.getInt("page_source_param", -1);

        }
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void setName(String name) {
        // This is part of IWithDrawBindCardView, so the presenter is the caller. It only sets
        // text, so a repeated call simply replaces the shown name.
        tv_card_holder_name.setText(name);
    }
}
