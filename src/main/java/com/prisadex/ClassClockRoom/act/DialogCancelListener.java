/*
 * A click handler for a ShopCartActivity dialog button that does nothing, so clicking it leaves
 * the cart unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
  final ShopCartActivity activity;

  DialogCancelListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
