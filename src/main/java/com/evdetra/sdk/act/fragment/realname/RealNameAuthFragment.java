/*
 * Collects text from et_name and et_idcard. On the confirm button, RealNameAuthNextClickListener
 * sends that text to the presenter's onNext with the page source and button action from the
 * opening bundle. The confirm button is handed to ButtonUtils with both fields. Refresh events go
 * to the base class and then to the presenter.
 */
package com.evdetra.sdk.act.fragment.realname;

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
import com.evdetra.sdk.presenter.IRealNameAuthPresenter;
import com.evdetra.sdk.presenter.impl.RealNameAuthPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRealNameAuthView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

//IRealNameAuthView,RealNameAuthPresenterImpl
public class RealNameAuthFragment extends BaseFragment<RealNameAuthPresenterImpl> implements IRealNameAuthView {
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private Button btn_real_name;

    /**
     * Read with getInt without a default, so a bundle missing the key gives 0.
     */
    int page_source;
    /**
     * Null when the bundle has no btn_action entry; passed unchanged to the presenter's onNext.
     */
    String btn_action;
    /**
     * Package-private so the next-click listener can read their text.
     */
    EdiTextWithDel et_name, et_idcard;

    IRealNameAuthPresenter realNameAuthPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        realNameAuthPresenter = new RealNameAuthPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return realNameAuthPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.enjupay_realname_auth_fragment;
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
        et_name = (EdiTextWithDel) currentView.findViewById(R.id.et_open_account_name);
        et_idcard = (EdiTextWithDel) currentView.findViewById(R.id.et_idcard);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        btn_real_name = (Button) currentView.findViewById(R.id.btn_real_name);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
    }

    @Override
    public void initData() {
        // The title comes from a literal rather than an R.string resource, unlike the pay
        // fragments.
        head_title.setText("实名认证");
    }


    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new RealNameAuthBackClickListener(this));
        btn_real_name.setOnClickListener(new RealNameAuthNextClickListener(this));
        //弹出软键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        // Passes the button and both input fields to ButtonUtils, as the pay password screen does
        // with its single password view.
        ButtonUtils.getInstance().setButtonEnable(btn_real_name,et_name,et_idcard);

    }

    /**
     * 刷新页面回调
     *
     * @param event
     */
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, then the presenter sees it.
        realNameAuthPresenter.onRefresh(event);
    }


    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            page_source = bundle.getInt("page_source_param");
            btn_action = bundle.getString("btn_action");
        }
    }


}
