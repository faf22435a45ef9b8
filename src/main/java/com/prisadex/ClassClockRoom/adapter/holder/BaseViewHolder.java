/*
 * Base RecyclerView holder: the constructor runs bindViews and then init, so subclasses find their
 * views before they attach listeners. onClick copies the holder's tag onto the clicked view and
 * then forwards the click to clickListener, if one is set.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    protected View contentView;

    private Object tag;

    protected int position;

    protected View.OnClickListener clickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // This runs inside the base constructor, before subclass field initializers run. Any field
        // an overriding bindViews assigns must not also be initialized in its declaration, or the
        // initializer would reset it.
        bindViews(itemView);
        init();
    }

    protected void bindViews(View itemView) {
        contentView = itemView;
    }

    protected void init() {

    }

    public void setPosition(int position) {
        this.position = position;
    }

    // 点击
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            v.setTag(getTag());
            clickListener.onClick(v);
        }
    }

    // getter && setter 方法
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
