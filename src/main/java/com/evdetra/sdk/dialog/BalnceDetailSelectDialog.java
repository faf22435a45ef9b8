/*
 * Filter dialog for the balance detail list with three rows (all, income, expend), each with a
 * check icon. It reuses BaseDialog's build-and-show flow and keeps one instance per activity. A
 * tap hides all three icons and then shows the tapped row's icon, so at most one is visible.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

/**
 * 余额明细筛选弹框
 */

public class BalnceDetailSelectDialog extends BaseDialog {

    private static BalnceDetailSelectDialog instance;

    private RelativeLayout rl_all_money;
    private RelativeLayout rl_income;
    private RelativeLayout rl_expend;

    ImageView iv_all_money_check;
    ImageView iv_income_check;
    ImageView iv_expend_check;

    /**
     * mActivity is BaseDialog's static field, which the constructor of any dialog subclass
     * overwrites, so building another dialog type can also force a new instance here.
     */
    public static synchronized BalnceDetailSelectDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BalnceDetailSelectDialog();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_balance_detail_dialog;
    }

    @Override
    int setDialogStyle() {
        return R.style.BalnceDetailSelectDialog;
    }

    @Override
    public void initView(View dialogView) {
        super.initView(dialogView);

        // These lookups run in initView, which BaseDialog calls after setContentView, so the views
        // exist before initListener attaches its click handlers.
        rl_all_money = (RelativeLayout) dialogView.findViewById(R.id.rl_all_money);
        rl_income = (RelativeLayout) dialogView.findViewById(R.id.rl_income);
        rl_expend = (RelativeLayout) dialogView.findViewById(R.id.rl_expend);

        iv_all_money_check = (ImageView) dialogView.findViewById(R.id.iv_all_money_check);
        iv_income_check = (ImageView) dialogView.findViewById(R.id.iv_income_check);
        iv_expend_check = (ImageView) dialogView.findViewById(R.id.iv_expend_check);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();

        rl_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every icon first, so only the tapped row's icon stays visible.
                checkedGone();
                iv_all_money_check.setVisibility(View.VISIBLE);
            }
        });

        rl_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_income_check.setVisibility(View.VISIBLE);
            }
        });

        rl_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_expend_check.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Public, so callers can also clear every check mark.
     */
    public void checkedGone(){
        iv_all_money_check.setVisibility(View.GONE);
        iv_income_check.setVisibility(View.GONE);
        iv_expend_check.setVisibility(View.GONE);
    }





}
