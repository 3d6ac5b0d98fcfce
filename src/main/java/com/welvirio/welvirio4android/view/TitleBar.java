/*
 * Builds its four children in the constructor from the styled attributes, then wires each child to
 * a listener field that the setters fill later. The click handlers read those fields at click
 * time, so listeners may be set at any point after construction. The back arrow is the only child
 * with a default action: with no listener it walks the context chain to the hosting Activity and
 * finishes it. The right text is placed by id to the left of the right image, so those ids matter
 * to the layout.
 */
package com.welvirio.welvirio4android.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.utils.DeviceUtil;

/**
 * The title bar at the top of each screen: a back arrow on the left, a centred title, and on the
 * right an optional text action and an optional image action. The children are built in code
 * and configured from the app:tb_* attributes.
 */
public class TitleBar extends RelativeLayout {

    /**
     * The children are created once in the constructor and never replaced.
     */
    private ImageView mLeftImgv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mRightImgv;

    /**
     * Each is null until its setter is called; a null right listener makes that click do nothing.
     */
    private OnLeftImgvListener mOnLeftImgvListener;
    private OnRightTextViewListener mOnRightTextViewListener;
    private OnRightImgvListener mOnRightImgvListener;

    public interface OnLeftImgvListener {
        void onLeftClicked();
    }

    public interface OnRightTextViewListener {
        void onClicked();
    }

    public interface OnRightImgvListener {
        void onRightClicked();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read first and the TypedArray is recycled at once, since only plain
        // values are kept. tb_show_left defaults to true, and a missing tb_right_img reads as 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = a.getString(R.styleable.TitleBar_tb_title);
        String rightText = a.getString(R.styleable.TitleBar_tb_right_text);
        int rightImg = a.getResourceId(R.styleable.TitleBar_tb_right_img, 0);
        boolean showLeft = a.getBoolean(R.styleable.TitleBar_tb_show_left, true);
        a.recycle();

        // A background given in the layout wins over the default blue.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.main_blue_bg));
        }
        // 12dp of horizontal padding on each clickable child widens its touch area.
        int padding = DeviceUtil.dip2px(context, 12);

        mLeftImgv = new ImageView(context);
        // Ids let the RelativeLayout rules refer to the children; the right text's position
        // depends on the right image's id.
        mLeftImgv.setId(R.id.title_bar_left);
        mLeftImgv.setImageResource(R.drawable.title_bar_back);
        mLeftImgv.setPadding(padding, 0, padding, 0);
        // GONE rather than INVISIBLE, so a hidden arrow takes no space.
        mLeftImgv.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(mLeftImgv, leftLp);

        mTitleTv = new TextView(context);
        mTitleTv.setId(R.id.title_bar_title);
        mTitleTv.setTextColor(getResources().getColor(R.color.main_white));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setGravity(Gravity.CENTER);
        // Capped at 200dp and ellipsized at the end, so a long title stays on one line and
        // centred.
        mTitleTv.setMaxWidth(DeviceUtil.dip2px(context, 200));
        mTitleTv.setText(title);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTitleTv, titleLp);

        mRightImgv = new ImageView(context);
        mRightImgv.setId(R.id.title_bar_right_imgv);
        mRightImgv.setPadding(padding, 0, padding, 0);
        // A resource id of 0 means no image was given, so the image view is hidden.
        if (rightImg != 0) {
            mRightImgv.setImageResource(rightImg);
        } else {
            mRightImgv.setVisibility(View.GONE);
        }
        LayoutParams rightImgLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightImgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mRightImgv, rightImgLp);

        mRightTv = new TextView(context);
        mRightTv.setId(R.id.title_bar_right_tv);
        mRightTv.setTextColor(getResources().getColor(R.color.main_white));
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTv.setGravity(Gravity.CENTER);
        mRightTv.setPadding(padding, 0, padding, 0);
        mRightTv.setText(rightText);
        // Shown only for non-empty text; a missing attribute gives null, which also hides it.
        mRightTv.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        LayoutParams rightTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTvLp.addRule(RelativeLayout.LEFT_OF, R.id.title_bar_right_imgv);
        // With the right image gone, the text keeps to the right edge.
        rightTvLp.alignWithParent = true;
        addView(mRightTv, rightTvLp);

        // Without a listener the back arrow closes the screen that hosts the bar.
        mLeftImgv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default finish entirely.
                if (mOnLeftImgvListener != null) {
                    mOnLeftImgvListener.onLeftClicked();
                } else {
                    // getContext() may be a wrapper around the Activity, so the Activity is
                    // searched for rather than cast.
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        // The right text and the right image do nothing until their listeners are set.
        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightTextViewListener != null) {
                    mOnRightTextViewListener.onClicked();
                }
            }
        });
        mRightImgv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightImgvListener != null) {
                    mOnRightImgvListener.onRightClicked();
                }
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. It returns null when the chain
     * ends at a non-wrapper context, for example an application context whose base is not an
     * Activity.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Replaces the tb_title text at runtime; the other children keep their attribute values.
     */
    public void setTitleText(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Passing null restores the default of finishing the hosting Activity.
     */
    public void setOnLeftImgvListener(OnLeftImgvListener listener) {
        mOnLeftImgvListener = listener;
    }

    public void setOnRightTextViewListener(OnRightTextViewListener listener) {
        mOnRightTextViewListener = listener;
    }

    public void setOnRightImgvListener(OnRightImgvListener listener) {
        mOnRightImgvListener = listener;
    }
}
