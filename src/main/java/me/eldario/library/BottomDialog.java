package me.eldario.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog at the bottom of the screen: an optional title, then either a list of items (one
 * TextView each) or an inflated layout, then an optional bottom button. The views are built in
 * code.
 */
public class BottomDialog<T> {

    private Context mContext;
    private Dialog mDialog;
    private TextView mTitleTv;
    private LinearLayout mContentLayout;
    private LinearLayout mRootLayout;
    private ItemViewShowInterface mItemViewShowInterface;
    private ConvertViewViewCallBack mConvertViewViewCallBack;

    public BottomDialog(Context context, ItemViewShowInterface itemViewShowInterface) {
        this(context, itemViewShowInterface, null);
    }

    public BottomDialog(Context context, ItemViewShowInterface itemViewShowInterface,
                        ConvertViewViewCallBack convertViewViewCallBack) {
        mContext = context;
        mItemViewShowInterface = itemViewShowInterface;
        mConvertViewViewCallBack = convertViewViewCallBack;

        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(Color.WHITE);

        mTitleTv = createTextView();
        mTitleTv.setTextColor(0xFF999999);
        mTitleTv.setVisibility(View.GONE);
        mRootLayout.addView(mTitleTv);

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.addView(mContentLayout);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootLayout);
    }

    private TextView createTextView() {
        TextView tv = new TextView(mContext);
        int padding = dp2px(14);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    public BottomDialog<T> title(int titleRes) {
        mTitleTv.setText(titleRes);
        mTitleTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * LinearLayout.HORIZONTAL (0) or LinearLayout.VERTICAL (1) for the items.
     */
    public BottomDialog<T> orientation(int orientation) {
        mContentLayout.setOrientation(orientation);
        return this;
    }

    /**
     * One TextView per item, its text set by ItemViewShowInterface.showTitle (or the Item title
     * when there is none). A click on it calls the listener with the item and closes the dialog.
     */
    public BottomDialog<T> addItems(List<T> items, final OnItemClickListener<T> listener) {
        for (int i = 0; i < items.size(); i++) {
            final T item = items.get(i);
            TextView tv = createTextView();
            if (mItemViewShowInterface != null) {
                mItemViewShowInterface.showTitle(tv, i);
            } else if (item instanceof Item) {
                tv.setText(((Item) item).getTitle());
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(item);
                    mDialog.dismiss();
                }
            });
            LinearLayout.LayoutParams lp = mContentLayout.getOrientation() == LinearLayout.VERTICAL
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            mContentLayout.addView(tv, lp);
        }
        return this;
    }

    /**
     * Puts the given layout in the content area and hands it to ConvertViewViewCallBack.renderedView.
     * The layout reports its own input through that callback; the listener is not called.
     */
    public BottomDialog<T> inflateLayout(int layoutRes, OnItemClickListener<T> listener) {
        View view = LayoutInflater.from(mContext).inflate(layoutRes, mContentLayout, false);
        mContentLayout.addView(view);
        if (mConvertViewViewCallBack != null) {
            mConvertViewViewCallBack.renderedView(view);
        }
        return this;
    }

    /**
     * Adds a button under the content; its click calls BottomClickListener.onClick with the dialog,
     * which the listener may dismiss.
     */
    public BottomDialog<T> setBottomOpText(String text, final BottomClickListener listener) {
        View divider = new View(mContext);
        divider.setBackgroundColor(0xFFDDDDDD);
        mRootLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView bottomTv = createTextView();
        bottomTv.setText(text);
        bottomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mDialog);
            }
        });
        mRootLayout.addView(bottomTv);
        return this;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public interface ItemViewShowInterface {
        void showTitle(TextView tv, int position);
    }

    public interface ConvertViewViewCallBack {
        void renderedView(View view);
    }

    public interface BottomClickListener {
        void onClick(Dialog dialog);
    }
}
