/*
 * Full-screen popup listing SchoolLeft filter options through MoreStoreFiltrateAdapter. Tapping a
 * row goes to FilterItemClickListener, which updates the selection flags and refreshes the
 * package-visible adapter; tapping the overlay dismisses the popup. However the popup closes, its
 * dismiss listener puts the img_filtrate drawable back on the ImageView passed in.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.MoreStoreFiltrateAdapter;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class FiltratePopup extends PopupWindow {

    /**
     * Field initializers run before the constructor body, so the layout is already inflated when
     * the constructor looks up its views.
     */
    private final View contentView = ((LayoutInflater) ContextUtils.getAppContext()
            .getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.popupwindow_filtrate, null);
    private View overlayView;
    private ListView listView;
    /**
     * Package-visible so FilterItemClickListener can refresh the rows after changing the flags.
     */
    MoreStoreFiltrateAdapter adapter;

    public FiltratePopup(Context context, final List<SchoolLeft> list, final IndexListener callback, ImageView iv) {
        setContentView(contentView);
        overlayView = contentView.findViewById(R.id.popupwindow_filtrate_overlay);
        listView = (ListView) contentView.findViewById(R.id.popupwindow_filtrate_lv);

        adapter = new MoreStoreFiltrateAdapter(context, list, R.layout.moreorganization_filtrateitem);
        listView.setAdapter(adapter);

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(ContextUtils.getAppContext().getResources().getColor(R.color.transparent));
        // Alpha 102 out of 255, about 40 percent.
        dw.setAlpha(102);
        setBackgroundDrawable(dw);
        update();

        overlayView.setOnClickListener(new PopupDismissClickListener(this));

        listView.setOnItemClickListener(new FilterItemClickListener(this, list, callback));
        // The ImageView is used without a null check when the popup closes, so iv must not be
        // null.
        setOnDismissListener(new PopupDismissIconListener(this, iv));
    }
}
