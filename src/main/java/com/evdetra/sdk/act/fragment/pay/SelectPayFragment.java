/*
 * Screen where the user confirms an amount and picks a pay tool, for a payment (page source 1000)
 * or a recharge (1002). updateIntent stores the page source and either body and sign or the
 * recharge amount; initData then asks the presenter to create the matching order. Server events
 * reach the presenter through onRefreshEvent, and results come back through the ISelectPayView
 * callbacks refreshView, changeListViewData and setCheckIndex. page_source and orderId are static
 * so PayControl can read them without a reference to the fragment; they keep the last values set.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectPayAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.ISelectPayPresenter;
import com.evdetra.sdk.presenter.impl.SelectPayPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectPayView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 选择支付方式页面
 */
public class SelectPayFragment extends BaseFragment<SelectPayPresenterImpl> implements
        ISelectPayView
{
    ISelectPayPresenter presenter;
    private LinearLayout       ll_head;
    private RelativeLayout     head_back_relative;
    private TextView           head_title;
    private LinearLayout       ll_select_pay;
    private TextView           tv_pay_amount;
    private TextView           tv_pay_type;
    private ListViewForScrollView lv_pay_way;
    private Button             btn_pay_affirm;

    SelectPayAdapter           selectPayAdapter;
    private String             rechargeAmount;// 充值的金额
    private String             body;
    private String             sign;
    /**
     * setCheckIndex stores the chosen row here, and changeListViewData re-applies it when a new
     * list arrives.
     */
    private int                index      = -1;// 选择支付工具
    public static int          page_source;
    RelativeLayout             rl_pay_moreway;
    public static int          orderId;

    @Override
    public void onCreateBefore()
    {
        super.onCreateBefore();
        presenter = new SelectPayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter()
    {
        return presenter;
    }

    @Override
    public int setContentViewId()
    {
        return R.layout.evdetra_select_pay_layout;
    }

    @Override
    public View getHeadView()
    {
        return ll_head;
    }

    @Override
    public void onBackMethod()
    {
        // Backing out of a payment reports a cancel with empty message and data and closes the
        // host activity; a recharge calls customFinish instead.
        if (page_source == 1000)
        {
            EvdeTraManagerControl.getInstance().setPayResult(EvdeTraResultCode.PAY_CANCEL_C0DE.getCode(), "", "");
            EvdeTraManager.currentActivity.finish();
        }
        else
        {
            customFinish();
        }

    }

    @Override
    public void initView()
    {
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        ll_select_pay = (LinearLayout) currentView.findViewById(R.id.ll_select_pay);
        tv_pay_amount = (TextView) currentView.findViewById(R.id.tv_pay_amount);
        rl_pay_moreway = (RelativeLayout) currentView.findViewById(R.id.rl_pay_moreway);
        tv_pay_type = (TextView) currentView.findViewById(R.id.tv_pay_type);
        lv_pay_way = (ListViewForScrollView) currentView.findViewById(R.id.lv_pay_way);
        btn_pay_affirm = (Button) currentView.findViewById(R.id.btn_pay_affirm);
        // The pay tool section stays hidden until changeListViewData receives a non-empty list.
        ll_select_pay.setVisibility(View.GONE);
    }

    @Override
    public void initData()
    {
        // View.setBackground exists from API 16, but this branch uses it only from 17 up; older
        // versions fall back to a drawable resource.
        if (Build.VERSION.SDK_INT > 16)
        {
            btn_pay_affirm.setBackground(ColorConfig.getInstance()
                    .getStyleColorCornerDrawable());
        }
        else
        {
            btn_pay_affirm.setBackgroundResource(R.drawable.evdetra_bg_red_corners_10);
        }

        tv_pay_amount.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());

        // Default title; the recharge branch below replaces it.
        head_title.setText(R.string.eju_pay_affirm_amount);
        // Page source picks which order to create; any other value creates none and leaves the
        // amount label unset.
        if (page_source == 1000)
        { //支付
            presenter.createPayOrder(body, sign);
            presenter.setIsrecharge(false);
            tv_pay_type.setText("支付金额");
        }
        else if (page_source == 1002)
        {
            //充值
            presenter.createRechargeOrder(rechargeAmount);
            presenter.setIsrecharge(true);
            head_title.setText(R.string.eju_recharge_affirm_amount);
            tv_pay_type.setText("充值金额");
        }

    }

    @Override
    public void initListener()
    {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackMethod();
            }
        });

        rl_pay_moreway.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hiding the row is what morewayIsVisible later reports.
                rl_pay_moreway.setVisibility(View.GONE);
            }
        });

        lv_pay_way.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // 如果点下一个布局使之前的选中取消
                // The adapter exists only after a non-empty list arrived, so the check mark and
                // the pay tool can move only from then on, and only to a usable row.
                if (selectPayAdapter != null && selectPayAdapter.getItem(position).isEnable())
                {
                    selectPayAdapter.setCheckIndex(position);
                    presenter.itemClick(position);
                }
            }
        });
        btn_pay_affirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.payOrder();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent)
    {
        super.onRefreshEvent(classEvent);
        // Base handling runs first, then the presenter decides what the event means for this
        // screen.
        presenter.onRefresh(classEvent);
    }

    @Override
    public void refreshView(ResultOrder order)
    {
        // For a payment this is the only place rechargeAmount is set, and changeListViewData
        // parses it. So this must run before the pay tool list arrives: a null string would make
        // Double.parseDouble throw.
        this.rechargeAmount = order.getOrderAmount().toString();
        // The amount is cut, not rounded, to two decimals, so 12.349 shows as 12.34 after the RMB
        // prefix.
        tv_pay_amount.setText(getString(R.string.eju_rmb) + order.getOrderAmount().setScale(2, BigDecimal.ROUND_DOWN));

        // Local index, distinct from the field holding the chosen pay tool.
        int index = order.getProtocolTitle().indexOf(getString(R.string.eju_book_code));
        if (index > 0)
        {
            String s1 = order.getProtocolTitle().substring(0, index);
            String s2 = order.getProtocolTitle().substring(index, order.getProtocolTitle().length());
        }
    }

    @Override
    public void changeListViewData(List<BasePayToolBean> data)
    {
        // A null or empty list leaves the section hidden and any earlier adapter in place.
        if (data != null && data.size() > 0)
        {
            ll_select_pay.setVisibility(View.VISIBLE);
            // The adapter gets the amount as a double, so "100.00" becomes 100.0.
            selectPayAdapter = new SelectPayAdapter(fatherContext, data, Double.parseDouble(rechargeAmount));
            // An earlier choice is re-applied in both the list and the presenter, so a refreshed
            // list keeps the user's pick.
            if (index != -1)
            {
                selectPayAdapter.setCheckIndex(index);
                presenter.itemClick(index);
            }
            lv_pay_way.setAdapter(selectPayAdapter);
        }
    }

    @Override
    public boolean morewayIsVisible()
    {
        return rl_pay_moreway.getVisibility() != View.GONE;
    }

    @Override
    public void setCheckIndex(int position)
    {
        index = position;
    }

    @Override
    public void updateIntent(Bundle bundle)
    {
        super.updateIntent(bundle);
        if (bundle != null)
        {
            // A missing key gives -1, which matches neither branch, so no order data is read and
            // initData creates no order.
            page_source = bundle.getInt("page_source_param", -1);

            if (page_source == 1000)
            {
                body = bundle.getString("selectpay_body_param");
                sign = bundle.getString("selectpay_sign_param");
            }
            else if (page_source == 1002)
            { //充值
                rechargeAmount = bundle.getString("recharge_amount_param");
            }
        }
    }

    @Override
    public void updateReturn(Bundle bundle)
    {
        super.updateReturn(bundle);
        if (bundle != null)
        {
            // Returning to this page re-runs initData, which asks the presenter to create the
            // order again.
            initData();
        }
    }
}
