/*
 * Shows the wallet balance screen and lets the user switch between the available balance (account
 * type 1) and the frozen balance (account type 2). The presenter is created in onCreateBefore, and
 * account info is requested on every onResume. The result comes back through updateUI, which
 * caches each type's amount and id. The two balance tabs swap which cached amount is shown and set
 * the typeDetail/accontId pair. The "明细" header link passes that pair to the presenter, so the
 * link always opens details for the tab that is currently selected.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IBalancePresenter;
import com.evdetra.sdk.presenter.impl.BalancePresenterImpl;
import com.evdetra.sdk.presenter.iview.IBalanceView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

//余额fragment
public class BalanceFragment extends BaseFragment<BalancePresenterImpl> implements IBalanceView {

    //网络层
    IBalancePresenter balancePresenter;
    //账户标识
    String accontId = "1";
    //账户类型明细标识
    String typeDetail = "1";
    //一级标题栏布局
    private LinearLayout ll_head;
    //自定义头部视图栏
    private RelativeLayout balance_head_layout;
    /**
     * Header title and right-hand link text; both are filled in by initData, and clicking the
     * right-hand text opens the balance details.
     */
    private TextView head_title;
    private TextView head_right_txt;
    //默认显示可用金额
    TextView tv_balance;
    //充值按钮布局
    private LinearLayout lin_btn_recharge;
    //提现按钮布局
    private LinearLayout lin_btn_withdraw;
    /**
     * Clickable back area in the header; its listener routes to onBackMethod, the same path as the
     * system back key.
     */
    private RelativeLayout head_back_relative;
    //可用余额 冻结余额 tv标签及背景
    TextView tv_current_balance, tv_freeze_balance;
    //可用余额 冻结余额 标题图片
    ImageView iv_banlance;
    //可用余额 冻结余额 的值
    String current_balance, freeze_balance;
    //可用余额 冻结余额 的ID（用于进入明细页）
    String current_Id, freeze_Id;

    //创建时初始化VP层
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null until this line runs.
        balancePresenter = new BalancePresenterImpl(this);
    }

    //返回P层
    @Override
    public IBasePresenter setPresenter() {
        return balancePresenter;
    }

    //设置布局
    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_fragment;
    }

    //设置头部布局
    @Override
    public View getHeadView() {
        // ll_head is only assigned in initView, so this returns null if it is called before the
        // views are bound.
        return ll_head;
    }

    //点击系统返回
    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        // Every view is looked up from currentView; an id missing from the layout leaves a null
        // field that fails later in initListener or updateUI.
        balance_head_layout = (RelativeLayout) currentView.findViewById(R.id.balance_head_layout);
        tv_balance = (TextView) currentView.findViewById(R.id.tv_balance);
        lin_btn_recharge = (LinearLayout) currentView.findViewById(R.id.lin_btn_recharge);
        lin_btn_withdraw = (LinearLayout) currentView.findViewById(R.id.lin_btn_withdraw);
        tv_current_balance = (TextView) currentView.findViewById(R.id.tv_current_balance);
        tv_freeze_balance = (TextView) currentView.findViewById(R.id.tv_freeze_balance);
        iv_banlance = (ImageView) currentView.findViewById(R.id.iv_banlance);
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_right_txt = (TextView) currentView.findViewById(R.id.head_right_txt);
        //设置默认可用余额的加粗
        tv_current_balance.getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {
        // Only the header texts are set here; the balance values arrive asynchronously through
        // updateUI.
        head_right_txt.setText("明细");
        head_title.setText("余额");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on each resume refreshes the amounts whenever the user comes back to this
        // screen, not only the first time it is shown.
        balancePresenter.getAccountInfo();
    }

    @Override
    public void initListener() {
        super.initListener();

        //头部title区域监听

        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first updateUI, these are still the field defaults "1" and "1";
                // afterwards accontId holds the real id of the selected account.
                balancePresenter.skipBalanceDeail(accontId, typeDetail);
            }
        });


        //充值按钮监听
        lin_btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePresenter.reCharge();
            }
        });
        //提现按钮监听
        lin_btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePresenter.withDraw();

            }
        });

        //可用余额监听
        tv_current_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the available tab: icon, backgrounds and bold text are all swapped so
                // that exactly one tab looks checked.
                iv_banlance.setImageResource(R.drawable.evdetra_current_balance);
                tv_current_balance.setBackgroundResource(R.drawable.evdetra_text_background_check);
                tv_freeze_balance.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);
                tv_current_balance.getPaint().setFakeBoldText(true);
                tv_freeze_balance.getPaint().setFakeBoldText(false);
                // Shows the cached amount; it is null until updateUI has seen a type 1 account, in
                // which case the TextView shows empty text.
                tv_balance.setText(current_balance);
                typeDetail = "1";
                // current_Id is null if no type 1 account has been received yet.
                accontId = current_Id;

            }
        });
        //冻结余额监听
        tv_freeze_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the available-tab handler for the frozen tab, with typeDetail "2".
                iv_banlance.setImageResource(R.drawable.evdetra_freeze_balance);
                tv_freeze_balance.setBackgroundResource(R.drawable.evdetra_text_background_check);
                tv_current_balance.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);

                tv_current_balance.getPaint().setFakeBoldText(false);
                tv_freeze_balance.getPaint().setFakeBoldText(true);

                tv_balance.setText(freeze_balance);
                // freeze_Id is null if no type 2 account has been received yet.
                accontId = freeze_Id;
                typeDetail = "2";
            }
        });
    }

    /**
     * eventbus 刷新监听
     */
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The presenter decides what to reload for the posted event; this fragment adds no
        // filtering of its own.
        balancePresenter.onRefresh(event);

    }

    //刷新UI
    @Override
    public void updateUI(ResultAccount accountInfo) {
        // A null result is ignored, which leaves the previously shown amounts and ids unchanged.
        if (accountInfo != null) {
            List<AccountInfo> accounts = accountInfo.getAccounts();

            // Only types 1 and 2 are used and other types are skipped; if two accounts share a
            // type, the later one in the list wins.
            for (AccountInfo info : accounts) {
                if (info.getType() == 1) {
                    // String concatenation turns the balance into text, for example a balance of
                    // 12.5 becomes "12.5".
                    current_balance = info.getBalance() + "";
                    current_Id = info.getId() + "";
                    //只在当前选中可用余额时更新显示和明细账户
                    if (typeDetail.equals("1")) {
                        tv_balance.setText(current_balance);
                        accontId = current_Id;
                    }
                }
                if (info.getType() == 2) {

                    freeze_balance = info.getBalance() + "";
                    freeze_Id = info.getId() + "";
                    // Same rule as for type 1: the display and detail id change only while the
                    // frozen tab is selected.
                    if (typeDetail.equals("2")) {
                        tv_balance.setText(freeze_balance);
                        accontId = freeze_Id;
                    }
                }
            }
        }
    }
}
