/*
 * A full-width PopupWindow around a ListView of SchoolLeft items, each showing its district name
 * in blue when flagged and in black otherwise. A tap makes the tapped item the only flagged one,
 * redraws the list, dismisses, and only then reports the position to the FilterSelectListener.
 * Every dismissal, from a tap or from a touch outside, runs onDismiss, which replaces the label's
 * right-hand drawable with a half-turned copy.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.common.callback.FilterSelectListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Drop-down list of filter choices under a title label. Picking one flags it, reports its
 * position and closes the list; closing turns the label's arrow back.
 */
public class StatusPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener {

    /**
     * The caller's list is held, not copied, so the flags set here can be seen by the caller.
     */
    private final List<SchoolLeft> items;
    private final FilterSelectListener listener;
    private final TextView label;
    private final BaseAdapter adapter;

    public StatusPopupWindow(final Activity activity, final List<SchoolLeft> items,
                             FilterSelectListener listener, TextView label) {
        this.items = items;
        this.listener = listener;
        this.label = label;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(ContextUtils.getColor(R.color.white));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView != null ? (TextView) convertView : new TextView(activity);
                int padding = ContextUtils.dpToPx(12);
                text.setPadding(padding, padding, padding, padding);
                text.setText(items.get(position).getDist_name());
                // The colour is set on every call because a recycled row may still carry another
                // item's colour.
                text.setTextColor(ContextUtils.getColor(items.get(position).isFlag()
                        ? R.color.blue : R.color.commonBlack));
                return text;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the list
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextUtils.getColor(R.color.white)));
        setOnDismissListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < items.size(); i++) {
            // Exactly one item ends up flagged, the tapped one. Example: with items A, B and C and
            // B flagged, a tap on position 2 leaves only C flagged.
            items.get(i).setFlag(i == position);
        }
        adapter.notifyDataSetChanged();
        // The popup is dismissed before the listener is told, so onDismiss has already turned the
        // arrow back when the listener runs.
        dismiss();
        listener.onStatusSelected(position);
    }

    /** The caller turns the arrow when it opens the list; it is turned back here. */
    @Override
    public void onDismiss() {
        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        Drawable arrow = label.getCompoundDrawables()[2];
        if (arrow != null) {
            // The from and to angles are both 180, so the wrapped arrow is drawn half-turned at
            // any level.
            RotateDrawable turned = new RotateDrawable();
            turned.setDrawable(arrow);
            turned.setFromDegrees(180);
            turned.setToDegrees(180);
            // setCompoundDrawables uses each drawable's own bounds, so the old bounds are copied;
            // without them the new drawable would have no size.
            turned.setBounds(arrow.getBounds());
            label.setCompoundDrawables(null, null, turned, null);
        }
    }
}
