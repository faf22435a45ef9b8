/*
 * Opens OrderEditDetailActivity for the tapped cart row. It passes the Order2 at that position and
 * the position itself as extras, and starts the activity for a result with request code 0.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.bean.Order2;

class OrderItemClickListener implements AdapterView.OnItemClickListener
{
  final ShopCartActivity activity;

  OrderItemClickListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Order2 order = (Order2) this.activity.orderList.get(position);
    Intent intent = new Intent(this.activity, OrderEditDetailActivity.class);
    intent.putExtra("order2", order);
    intent.putExtra("position", position);
    this.activity.startActivityForResult(intent, 0);
  }
}
