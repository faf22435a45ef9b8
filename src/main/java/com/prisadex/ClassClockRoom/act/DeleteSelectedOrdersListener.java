/*
 * Deletes the checked cart orders once the user confirms. It collects id/sid pairs, removes those
 * orders from the activity's orderList, and sends the ids and store ids to requestDeleteOrders as
 * comma-separated lists. It then clears every check, zeroes the summary, resets the three total
 * labels and shows the empty-cart view if nothing is left.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectedOrdersListener implements DialogInterface.OnClickListener
{
  final ShopCartActivity activity;

  DeleteSelectedOrdersListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Each entry is the order id and the store id joined by "a"
    List<String> keys = new ArrayList<>();
    StringBuilder idBuilder = new StringBuilder();
    StringBuilder sidBuilder = new StringBuilder();
    if (this.activity.orderList != null)
    {
      // When the selected count equals the list size, every order is taken without checking its
      // getCheck flag, and the list is cleared in one step.
      if (this.activity.summary.getSelectedCount() == this.activity.orderList.size())
      {
        for (int index = 0; index < this.activity.orderList.size(); index++)
        {
          keys.add(((Order2) this.activity.orderList.get(index)).getId() + "a" + ((Order2) this.activity.orderList.get(index)).getSid());
        }
        this.activity.orderList.clear();
      }
      else
      {
        List<Integer> checkedIndexes = new ArrayList<>();
        for (int index = 0; index < this.activity.orderList.size(); index++)
        {
          if (((Order2) this.activity.orderList.get(index)).getCheck())
          {
            keys.add(((Order2) this.activity.orderList.get(index)).getId() + "a" + ((Order2) this.activity.orderList.get(index)).getSid());
            checkedIndexes.add(Integer.valueOf(index));
          }
        }
        // With nothing checked, the method returns before notifying the cart or sending any
        // request.
        if (checkedIndexes.size() <= 0)
          return;
        // Remove from the highest index down so earlier removals don't shift later ones
        for (int size = checkedIndexes.size(); size > 0; size--)
        {
          int position = checkedIndexes.get(size - 1);
          this.activity.orderList.remove(position);
        }
      }
      // Runs after removal in both branches, so the activity is told about the shortened list
      // before the delete request is sent.
      this.activity.notifyCartChanged();
      if (keys.size() > 0)
      {
        for (int index = 0; index < keys.size(); index++)
        {
          // Splitting on "a" gives back the pair only when neither id contains that letter: key
          // "12a3" yields id "12" and sid "3".
          String[] parts = keys.get(index).split("a");
          String id = parts[0];
          String sid = parts[1];
          if (index == keys.size() - 1)
          {
            idBuilder.append(id);
            sidBuilder.append(sid);
          }
          else
          {
            idBuilder.append(id).append(",");
            sidBuilder.append(sid).append(",");
          }
        }
        String ids = idBuilder.toString();
        String sids = sidBuilder.toString();
        this.activity.requestDeleteOrders(ids, sids);
        this.activity.summary.setSelectedCount(0);
        this.activity.summary.setTotalFee(0.0F);
        this.activity.totalText.setText(ContextUtils.getString(R.string.shopcart_detail_footer_total_hint));
        this.activity.footerTotalText.setText(ContextUtils.getString(R.string.shopcart_detail_footer_total_hint));
        this.activity.dialogTotalText.setText(ContextUtils.getString(R.string.shopcart_detail_footer_total_hint));
        // The remaining orders are unchecked so the zeroed summary matches the list on screen.
        if ((this.activity.orderList != null) && (this.activity.orderList.size() > 0))
        {
          for (int index = 0; index < this.activity.orderList.size(); index++)
          {
            ((Order2) this.activity.orderList.get(index)).setCheck(false);
          }
        }
        this.activity.cartAdapter.notifyDataSetChanged();
        this.activity.summary.setTotalFee(0.0F);
        this.activity.updateSelectionState();
        // showEmptyCart runs only when the list ended up empty, as after the select-all branch.
        if ((this.activity.orderList != null) && (this.activity.orderList.size() == 0))
        {
          this.activity.showEmptyCart();
        }
      }
    }
  }
}
