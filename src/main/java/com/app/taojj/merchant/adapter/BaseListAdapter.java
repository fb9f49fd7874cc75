/*
 * Base for list adapters that hold a data list, a context and a layout inflater made from that
 * context. Subclasses supply createItemView and bindItem.
 */
package com.app.taojj.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {
    protected Context context;
    private List<T> data;
    private OnItemClickListener listener;
    protected LayoutInflater inflater;


    /**
     * A null list is replaced by an empty ArrayList, so getData and getItem never face a null
     * list. The inflater is made from the context right away.
     */
    protected BaseListAdapter(List<T> data, Context context) {
        if (data == null) {
            this.data = new ArrayList<T>();
        } else {
            this.data = data;
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * 创建itemView
     */
    public abstract View createItemView(View convertView);


    /**
     * Reads straight from the list, so a position outside 0 to size - 1 throws just as List.get
     * does.
     */
    public T getItem(int position) {
        return data.get(position);
    }


    public List<T> getData() {
        return data;
    }


    /**
     * 绑定itemView的数据
     *
     * @param parent   父布局
     * @param item     itemView
     * @param position 位置
     */
    public abstract void bindItem(View parent, View item, int position);


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
    }

}
