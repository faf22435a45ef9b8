/*
 * Looks up the bank-card bin for a withdrawal card number and the user's certified name, and acts
 * on the replies that arrive in onRefresh. queryKabin records the card number and page source in a
 * bundle reused across calls. onRefresh completes that bundle and opens page 3003 after both a
 * successful and a failed lookup. A type-29 reply sets the name on the view when the name is not
 * empty.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IWithdrawBindCardPresenter;
import com.evdetra.sdk.presenter.iview.IWithDrawBindCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class WithDrawBindCardPresenterImpl extends BasePresenterImpl
        implements IWithdrawBindCardPresenter {

    private IWithDrawBindCardView	withDrawBindCardView;
    private WithDrawBindCardHelper  helper;
    /**
     * 页面来源
     */
    private int		     pageSource;
    private Bundle bundle;

    public WithDrawBindCardPresenterImpl(IWithDrawBindCardView withDrawBindCardView) {
        this.withDrawBindCardView = withDrawBindCardView;
        helper = new WithDrawBindCardHelper(this);
        bundle = new Bundle();
    }

    @Override
    public void queryKabin(String cardnum, int pageSource) {
        bundle.putString("bindverify_cardnum_param", cardnum);
        helper.queryKabin(cardnum);
        // pageSource is assigned after the request is issued; onRefresh reads it when the type-25
        // reply arrives.
        this.pageSource = pageSource;
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 25) {
            // 提现卡绑卡的时候查询卡bin信息和校验
            KabinResult kabin = (KabinResult) event.getData();
            bundle.putInt("page_source_param", pageSource);
            if (kabin.getResponseCode().equals("000")) {
                // A successful lookup for a "credit" card stays on this screen with a toast. Any
                // other card type moves on with the bin record attached.
                if ("credit".equals(kabin.getCardType())) {// 信用卡不支持提现暂时
                    ToastUtil.show("暂不支持信用卡");
                } else {
                    bundle.putParcelable("kabin", kabin);
                    FragmentSwitchUtils.switchFragment(3003, bundle);// 查询成功转到下一下界面
                }
            } else {
                // The bundle is shared across calls, so the bin record from an earlier successful
                // lookup is removed here.
                bundle.remove("kabin");
                FragmentSwitchUtils.switchFragment(3003, bundle);// 查询失败转到下一下界面
            }
        } else if (event.getType() == 29) {
            ResultQueryId resultQueryId = (ResultQueryId) event.getData();
            String name = resultQueryId.getCertName();
            // An empty or null certified name leaves the view's name unchanged.
            if (StringUtils.isNotNullStrings(name)) {
                withDrawBindCardView.setName(name);
            }
        }
    }

    @Override
    public void queryIdCertification() {
        helper.queryIdCertification();
    }

    static class WithDrawBindCardHelper
            extends HttpCloseApi
    {
      WithDrawBindCardHelper(WithDrawBindCardPresenterImpl presenter) {}
      
      protected void queryKabin(String cardnum)
      {
        super.queryKabin(cardnum);
      }
      
      public void queryIdCertification()
      {
        super.queryIdCertification();
      }
    }
}
