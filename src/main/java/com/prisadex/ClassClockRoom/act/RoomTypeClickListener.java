/*
 * Opens a picture page for a room's first room type. It builds a query URL on ApiUrls.baseUrl and
 * passes it, a title and the fixed value 12 to the activity's openPage. Rooms with a null or empty
 * room-type list ignore the click.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

class RoomTypeClickListener implements View.OnClickListener
{
  final SingleStoreActivity activity;
  final Room room;

  RoomTypeClickListener(SingleStoreActivity activity, Room room)
  {
    this.activity = activity;
    this.room = room;
  }

  @Override
  public void onClick(View view)
  {
    if ((this.room.getRoom_type() != null) && (this.room.getRoom_type().size() > 0))
    {
      // For example, room id "5" and type id "8" give baseUrl followed by
      // "sid=5&typeid=8&piclist=piclist".
      String url = ApiUrls.baseUrl + "sid=" + this.room.getId() + "&typeid=" + ((RoomTypeInfo) this.room.getRoom_type().get(0)).getId() + "&piclist=piclist";
      String title = this.room.getName() + ContextUtils.getString(R.string.teacher_detail_bigpic_empty);
      this.activity.openPage(url, title, 12, "");
    }
  }
}
