/*
 * Fragment pager that creates one RoomFragment per room. Each fragment gets its room plus the
 * shared recommended course and teacher lists as arguments. When the pending order's sid equals a
 * room's id, that room's fragment also receives the order, and the listener is told the room's
 * index. resetFragments removes every fragment the manager holds, runs the removal at once, and
 * then refreshes the adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.prisadex.ClassClockRoom.bean.CourseInfo;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;
import com.prisadex.ClassClockRoom.fragment.RoomFragment;

import java.io.Serializable;
import java.util.List;

public class RoomPagerAdapter extends FragmentPagerAdapter {

    private List<Room> rooms;
    private List<CourseInfo> courses;
    private List<TeacherInfoBean> teachers;
    private Order2 order;
    private OnRoomSelectedListener listener;

    public RoomPagerAdapter(FragmentManager pFragmentManager, List<Room> pRooms
            , Order2 order, OnRoomSelectedListener listener, List<CourseInfo> courses, List<TeacherInfoBean> teachers) {
        super(pFragmentManager);
        rooms = pRooms;
        this.courses = courses;
        this.teachers = teachers;

        this.order = order;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the position into 0..size-1 even when it is negative. With 4 rooms, position 6
        // gives (4 + 2) % 4 = 2 and position -1 gives (4 + -1) % 4 = 3. With no rooms, the modulo
        // throws ArithmeticException.
        int index = (rooms.size() + position % rooms.size()) % rooms.size();

        Room room = rooms.get(index);

        Fragment fragment = new RoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Room", room);
        // The lists are cast to Serializable, so each list passed in must be a serializable
        // implementation such as ArrayList, or the cast throws.
        bundle.putSerializable("course_recommend", (Serializable) courses);
        bundle.putSerializable("teacher_recommend", (Serializable) teachers);

        // Fires each time this room's fragment is created, so it can fire again after
        // resetFragments.
        if (order != null && order.getSid().equals(room.getId())) {
            listener.onRoomSelected(index);
            bundle.putSerializable("info", order);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    /**
     * 移除已添加的全部Fragment并刷新
     */
    public void resetFragments(FragmentManager fragmentManager) {

        if (fragmentManager != null) {
            // A manager with no fragment list returns at once, which also skips the refresh below.
            if (fragmentManager.getFragments() == null) {
                return;
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                for (Fragment fragment : fragmentManager.getFragments()) {
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                }

                ft.commit();

                // Running the commit now makes the removals take effect before
                // notifyDataSetChanged. The pager then finds no fragment under each tag and builds
                // new ones through getItem instead of reusing the removed ones.
                fragmentManager.executePendingTransactions();
            }

        }
        notifyDataSetChanged();
    }
}
