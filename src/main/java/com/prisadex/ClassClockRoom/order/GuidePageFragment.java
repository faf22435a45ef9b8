package com.prisadex.ClassClockRoom.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.GuideActivity;

/**
 * One guide page: the layout named by the "layout_id" argument. A page with a start button leads
 * to the main screen.
 */
public class GuidePageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("layout_id"), container, false);
        View start = view.findViewById(R.id.btn_guide_start);
        if (start != null) {
            start.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ((GuideActivity) getActivity()).enterMain();
    }
}
