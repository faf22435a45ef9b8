/*
 * Opens IndexDetailActivity for one store room when its view is clicked. A bundle carries the
 * room's id as "sid" plus its name, address and tags.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class RoomClickListener implements View.OnClickListener
{
  final SingleStoreActivity activity;
  final Room room;

  RoomClickListener(SingleStoreActivity activity, Room room)
  {
    this.activity = activity;
    this.room = room;
  }

  @Override
  public void onClick(View view)
  {
    // The intent is built from the application context but started from the activity, so no
    // new-task flag is needed.
    Intent intent = new Intent(ContextUtils.getAppContext(), IndexDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("sid", this.room.getId());
    bundle.putString("name", this.room.getName());
    bundle.putString("address", this.room.getAddress());
    bundle.putString("tags", this.room.getTags());
    intent.putExtras(bundle);
    this.activity.startActivity(intent);
  }
}
