package com.welvirio.welvirio4android.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.utils.DeviceUtil;

/**
 * A ListView with pull-to-refresh and load-more. It always holds exactly one header view (the
 * pull text), so item click positions are one higher than the adapter index. The load-more footer
 * is added only while setCanLoadMore(true) is in effect; it is not clickable.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView mHeaderTv;
    private TextView mFooterTv;
    /**
     * Header height a pull must reach for a release to refresh; also the height kept while
     * refreshing.
     */
    private int mRefreshHeight;
    private float mDownY = -1;
    private int mState = STATE_NORMAL;
    private boolean mCanLoadMore;
    private boolean mIsLoadingMore;
    private boolean mMoveToFirstItemAfterRefresh;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = DeviceUtil.dip2px(context, 60);

        // The header TextView sits in a wrapping container, so a height of 0 really hides it.
        LinearLayout headerLayout = new LinearLayout(context);
        mHeaderTv = new TextView(context);
        mHeaderTv.setGravity(Gravity.CENTER);
        mHeaderTv.setTextColor(getResources().getColor(R.color.b99));
        mHeaderTv.setText("下拉刷新");
        headerLayout.addView(mHeaderTv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerLayout, null, false);

        mFooterTv = new TextView(context);
        mFooterTv.setGravity(Gravity.CENTER);
        mFooterTv.setTextColor(getResources().getColor(R.color.b99));
        mFooterTv.setText("加载更多");
        mFooterTv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(context, 48)));

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * When true, onRefreshComplete also scrolls back to the first row.
     */
    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        mMoveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    /**
     * Shows the footer and allows the next load-more while true; removes it while false.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        if (canLoadMore && !mCanLoadMore) {
            addFooterView(mFooterTv, null, false);
        } else if (!canLoadMore && mCanLoadMore) {
            removeFooterView(mFooterTv);
        }
        mCanLoadMore = canLoadMore;
    }

    public void onRefreshComplete() {
        setHeader(0, STATE_NORMAL);
        if (mMoveToFirstItemAfterRefresh) {
            setSelection(0);
        }
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mFooterTv.setText("加载更多");
    }

    private void setHeader(int height, int state) {
        mState = state;
        mHeaderTv.getLayoutParams().height = height;
        mHeaderTv.requestLayout();
        if (state == STATE_PULL) {
            mHeaderTv.setText("下拉刷新");
        } else if (state == STATE_RELEASE) {
            mHeaderTv.setText("松开刷新");
        } else if (state == STATE_REFRESHING) {
            mHeaderTv.setText("正在刷新...");
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pulling is off without a refresh listener and while a refresh runs.
        if (mOnRefreshListener == null || mState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull is measured from where the list reached its top.
                if (mDownY < 0 || !isAtTop()) {
                    mDownY = ev.getY();
                    break;
                }
                int height = (int) ((ev.getY() - mDownY) / 2);
                if (height > 0) {
                    setHeader(height, height >= mRefreshHeight ? STATE_RELEASE : STATE_PULL);
                    return true;
                } else if (mState != STATE_NORMAL) {
                    setHeader(0, STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mState != STATE_NORMAL) {
                    if (mState == STATE_RELEASE) {
                        setHeader(mRefreshHeight, STATE_REFRESHING);
                        mOnRefreshListener.onRefresh();
                    } else {
                        setHeader(0, STATE_NORMAL);
                    }
                    // The list saw no moves of this pull, so the release must not count as a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Once the footer comes into view, onLoadMore is called a single time until
     * onLoadMoreComplete. Posted, because this also runs during layout.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mCanLoadMore && !mIsLoadingMore && mOnLoadMoreListener != null && mState != STATE_REFRESHING
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mIsLoadingMore = true;
            mFooterTv.setText("正在加载...");
            post(new Runnable() {
                @Override
                public void run() {
                    mOnLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}
