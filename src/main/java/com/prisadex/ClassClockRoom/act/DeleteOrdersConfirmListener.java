/*
 * Confirms deletion of the cart orders listed in a CartSeven response. The matching Order2 objects
 * are removed from the activity's orderList, and their ids and store ids are sent as
 * comma-separated lists through requestDeleteOrders. The valid-order list, the selection summary,
 * the three total labels and the select-all button are then rebuilt from the orders that remain.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.CartSeven;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

class DeleteOrdersConfirmListener implements DialogInterface.OnClickListener
{
  final ShopCartActivity activity;
  final CartSeven cartSeven;

  DeleteOrdersConfirmListener(ShopCartActivity activity, CartSeven cartSeven)
  {
    this.activity = activity;
    this.cartSeven = cartSeven;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    StringBuilder idBuilder = new StringBuilder();
    StringBuilder sidBuilder = new StringBuilder();
    List data = this.cartSeven.getData();
    // Each entry's index is the order's place in orderList before any removal, so the orders are
    // looked up first and removed one by one afterwards.
    List removed = new ArrayList();
    for (Object entry : data)
      removed.add(this.activity.orderList.get(((CartSeven.DataEntity) entry).getIndex().intValue()));
    // A comma follows every id except the last, so two entries with ids 7 and 9 and sids 2 and 3
    // give "7,9" and "2,3".
    for (int index = 0; index < data.size(); index++)
    {
      this.activity.cartAdapter.notifyDataSetChanged();
      String id = ((CartSeven.DataEntity) data.get(index)).getId();
      String sid = ((CartSeven.DataEntity) data.get(index)).getSid();
      if (index == data.size() - 1)
      {
        idBuilder.append(id);
        sidBuilder.append(sid);
      }
      else
      {
        idBuilder.append(id).append(",");
        sidBuilder.append(sid).append(",");
      }
      this.activity.orderList.remove(removed.get(index));
      this.activity.notifyCartChanged();
    }
    this.activity.requestDeleteOrders(idBuilder.toString(), sidBuilder.toString());
    // validOrderList is rebuilt from scratch. Only orders whose is_valid is "1" go in, and only
    // the checked ones among them add to the fee total and the checked count.
    this.activity.validOrderList.clear();
    float f = 0.0F;
    int checkedCount = 0;
    for (int k = 0; k < this.activity.orderList.size(); k++)
    {
      if (((Order2) this.activity.orderList.get(k)).getIs_valid().equals("1"))
      {
        this.activity.validOrderList.add(this.activity.orderList.get(k));
        if (((Order2) this.activity.orderList.get(k)).getCheck())
        {
          // Each fee is parsed from its string form, so a non-numeric fee throws
          // NumberFormatException here.
          f += Float.parseFloat(((Order2) this.activity.orderList.get(k)).getFee());
          checkedCount++;
        }
      }
    }
    // When no valid orders remain, both counts are 0 and the select-all button shows as selected.
    if (checkedCount == this.activity.validOrderList.size())
      this.activity.selectAllButton.setBackgroundResource(R.drawable.selected);
    else
      this.activity.selectAllButton.setBackgroundResource(R.drawable.unselected);
    this.activity.summary.setSelectedCount(checkedCount);
    this.activity.summary.setTotalFee(f);
    // The same formatted total, for example f = 35.5, is written to all three total labels.
    this.activity.totalText.setText(String.format(ContextUtils.getString(R.string.shopcart_detail_footer_total), f));
    this.activity.footerTotalText.setText(String.format(ContextUtils.getString(R.string.shopcart_detail_footer_total), f));
    this.activity.dialogTotalText.setText(String.format(ContextUtils.getString(R.string.shopcart_detail_footer_total), f));
    this.activity.editButton.setText(ContextUtils.getString(R.string.shopcart_edit));
    this.activity.cartAdapter.notifyDataSetChanged();
  }
}
