/*
 * Base list adapter that owns the item list, the inflater and an empty-state page. When the list
 * is empty and showedEmptyView is on, getCount reports one row and getView returns an inflated
 * error page with errorMsg and the optional image; otherwise getView hands each position to the
 * subclass's getItemView. loadData appends and clearData empties the list, each followed by
 * notifyDataSetChanged so the list view redraws.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * Created empty in the constructor and handed out as-is by getData and getModelList, so
     * callers that change it change what the adapter shows.
     */
    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * 是否需要在列表为空时显示错误提示,默认显示true
     */
    private boolean showedEmptyView = true;
    /**
     * 只有showedEmptyView为true时才有效果
     */
    protected String errorMsg;
    /**
     * 0 means no image is set and the layout's own image stays.
     */
    protected int emtpyDrawableId;

    /**
     * 是否需要在列表为空时显示错误提示,默认显示true
     *
     * @param canShowedEmptyView true:列表为空显示提示信息,false:列表为空只显示空列表，不显示任何提示信息
     */
    public void setCanShowEmptyViewAuto(boolean canShowedEmptyView) {
        this.showedEmptyView = canShowedEmptyView;
    }

    /**
     * 设置列表为空时显示的文本,没图片
     *
     * @param errorMsg 错误文本信息
     */
    public void setErrorMsg(String errorMsg) {
        // Passing 0 here also clears any image set earlier.
        setErrorMsg(errorMsg, 0);
    }

    /**
     * 设置错误显示文本和图片，列表为空时会显示
     *
     * @param errorMsg        错误文本信息
     * @param emtpyDrawableId 错误图片资源id
     */
    public void setErrorMsg(String errorMsg, int emtpyDrawableId) {
        this.errorMsg = errorMsg;
        this.emtpyDrawableId = emtpyDrawableId;
    }

    public MyBaseAdapter(Context context) {
        mContext = context;
        showedEmptyView = true;
        // mList has no initializer, so this creates the list at construction.
        if (mList == null)
            mList = new ArrayList<T>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // An empty list with the empty view on gives one row for the error page; with it off, 0
        // items give 0 rows.
        if ((mList == null || mList.size() == 0) && showedEmptyView)
            return 1;
        else
            return mList.size();
    }

    /**
     * 获取当列表为空时显示的视图
     *
     * @param msg 空视图需要显示的文本,会重新设置给emptyView
     * @return 空视图
     */
    public View getEmptyView(String msg, ViewGroup parent) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_error_page, parent, false);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_error_page);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_error_image);
        if (emtpyDrawableId != 0) {
            imageView.setImageResource(emtpyDrawableId);
        }
        tv.setText(msg);
        return emptyView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The empty view is inflated fresh on each call and convertView is ignored. Subclasses
        // reach getItemView only when the list has items or the empty view is turned off. A
        // recycled empty view carries no holder tag, so they get null in its place.
        if ((mList == null || mList.size() == 0) && showedEmptyView)
            return getEmptyView(errorMsg, parent);
        else
            return getItemView(position, convertView != null && convertView.getTag() == null ? null : convertView, parent);
    }

    /**
     * 列表不为空时每一项的视图，由子类实现
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public final Object getItem(int position) {
        System.out.println("position:" + position);
        return mList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * 获取当前列表数据
     *
     * @return 当前列表数据
     */
    public List<T> getData() {
        return mList;
    }

    /**
     * 加载数据到列表
     *
     * @param list 追加的数据
     */
    public void loadData(List<T> list) {
        // Null or empty input appends nothing but still notifies.
        if (list != null && list.size() != 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mList != null) {
            // The list is emptied in place, so a reference obtained from getData sees it empty
            // too.
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public List<T> getModelList() {
        return mList;
    }

    public Drawable getDrawFromRes(int resid) {
        return mContext.getResources().getDrawable(resid);
    }
}
