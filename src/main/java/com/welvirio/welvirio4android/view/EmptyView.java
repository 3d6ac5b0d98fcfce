/*
 * Shows a placeholder (image plus text) in place of a bound view while data is loading or absent.
 * The constructor inflates empty_layout into a hidden LinearLayout wrapper and adds it to the
 * bound view's parent. loading(), empty() and notEmpty() then swap visibility between the bound
 * view and that wrapper. Clicking the image calls the registered refresh listener.
 */
package com.welvirio.welvirio4android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;

public class EmptyView {
    private String emptyText = "暂无数据";
    private String loadingText = "加载中...";
    private String refreshText = "点击重试";

    private int emptySrc = R.drawable.no_data_mention;

    private Context mContext;
    private View mBindedView;
    private ImageView mImgv;
    private TextView mEmptyTextView;
    private LinearLayout mLinearLayout;

    private LayoutInflater mInflater;

    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener{
        void onRefresh();
    }

    public EmptyView(final Context context, View bindedView) {
        mContext = context;
        mBindedView = bindedView;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The same params go to the wrapper and the inflated layout, so both fill their parent;
        // the centering rules apply only under a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setLayoutParams(lp);
        // Hidden at first, so the bound view stays on screen until loading() or empty() is called.
        mLinearLayout.setVisibility(View.GONE);
        // Inflated with no parent, so lp replaces the layout root's own params.
        ViewGroup vg_empty = (ViewGroup) mInflater.inflate(R.layout.empty_layout, null, false);
        vg_empty.setLayoutParams(lp);
        mLinearLayout.addView(vg_empty);

        mEmptyTextView = (TextView) vg_empty.findViewById(R.id.empty_tv);
        mImgv = (ImageView) vg_empty.findViewById(R.id.empty_imgv);

        // The placeholder is added next to the bound view in the same parent
        ViewGroup parent = (ViewGroup) bindedView.getParent();
        // bindedView must already sit in a ViewGroup when this runs.
        parent.addView(mLinearLayout);
    }

    public EmptyView setEmptySrc(int emptySrc) {
        this.emptySrc = emptySrc;
        return this;
    }

    /**
     * Setters return this for chaining; the text is read only when empty() or loading() is next
     * called.
     */
    public EmptyView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public EmptyView setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public void loading() {
        if (mBindedView != null) {
            mBindedView.setVisibility(View.GONE);
        }
        mLinearLayout.setVisibility(View.VISIBLE);
        mEmptyTextView.setText(loadingText);
    }

    public void notEmpty() {
        mLinearLayout.setVisibility(View.GONE);
        if (mBindedView != null) {
            mBindedView.setVisibility(View.VISIBLE);
        }
    }

    public void empty() {
        if (mBindedView != null) {
            mBindedView.setVisibility(View.GONE);
        }
        mLinearLayout.setVisibility(View.VISIBLE);
        // Differs from loading() only in which text is shown.
        mEmptyTextView.setText(emptyText);
    }

    public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;

        // Only the image takes clicks, and each call replaces the previous handler.
        mImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshListener.onRefresh();
            }
        });

    }


}
