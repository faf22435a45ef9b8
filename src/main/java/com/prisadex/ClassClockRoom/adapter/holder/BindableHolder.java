/*
 * Base for item holders that hold no RecyclerView state. The constructor builds the view through
 * createView and tags the view with the holder; each setData stores the item and then calls
 * bindData at once to fill the views.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * Description:  数据绑定Holder
 */
public abstract class BindableHolder<T> {

    /**
     * View
     */
    private View view;

    /**
     * 范型数据
     */
    private T    data;

    BindableHolder(Context context) {
        // 构造函数里实例化View，并将自身设为View的tag
        view = createView(context);
        view.setTag(this);
    }

    /**
     * 实例化itemView
     */
    protected abstract View createView(Context context);

    /**
     * 数据与控件绑定
     */
    protected abstract void bindData();

    public View getView() {
        return view;
    }

    /**
     * 传递数据
     */
    public void setData(T data) {
        // 参数data赋值给成员变量
        this.data = data;
        // 然后数据与控件绑定
        bindData();
    }

    /**
     * 获取数据
     */
    T getData() {
        return data;
    }

}
