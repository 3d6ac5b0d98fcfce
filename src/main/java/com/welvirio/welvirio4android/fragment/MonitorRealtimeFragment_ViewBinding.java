/*
 * Binds the views of the realtime monitor fragment's layout to the fragment's fields with
 * ButterKnife, and sends clicks on five of those views to the fragment's single onViewClicked
 * handler. The constructor finds each view by id under the source view and casts it to the field's
 * type. For each clickable view it also keeps the view in a field of this binding, so unbind can
 * detach the listener later. unbind is meant to be called once, when the view is no longer used:
 * it nulls the fragment's fields and the click listeners, and a second call throws.
 */
package com.welvirio.welvirio4android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class MonitorRealtimeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private MonitorRealtimeFragment target;

    /**
     * The binding keeps its own reference to each view that has a click listener, because
     * search_imgv has no fragment field and unbind could not reach it otherwise.
     */
    private View groupImgvView;
    private View msgImgvView;
    private View myDeviceTvView;
    private View sharedDeviceTvView;
    private View searchImgvView;

    @UiThread
    public MonitorRealtimeFragment_ViewBinding(final MonitorRealtimeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method, so the failure message says which binding broke.
        view = Utils.findRequiredView(source, R.id.group_imgv, "field 'mGroupImgv' and method 'onViewClicked'");
        target.mGroupImgv = Utils.castView(view, R.id.group_imgv, "field 'mGroupImgv'", ImageView.class);
        groupImgvView = view;
        // Every listener passes the clicked view to the same onViewClicked, so the fragment must
        // tell the sources apart by the view it receives, for example by its id.
        // DebouncingOnClickListener keeps a burst of taps from calling the handler several times
        // at once.
        groupImgvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.msg_imgv, "field 'mMsgImgv' and method 'onViewClicked'");
        target.mMsgImgv = Utils.castView(view, R.id.msg_imgv, "field 'mMsgImgv'", ImageView.class);
        msgImgvView = view;
        msgImgvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDeviceAllRb = Utils.findRequiredViewAsType(source, R.id.device_all_rb, "field 'mDeviceAllRb'", RadioButton.class);
        target.mDeviceWarningRb = Utils.findRequiredViewAsType(source, R.id.device_warning_rb, "field 'mDeviceWarningRb'", RadioButton.class);
        target.mDeviceOfflineRb = Utils.findRequiredViewAsType(source, R.id.device_offline_rb, "field 'mDeviceOfflineRb'", RadioButton.class);
        target.mBottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'mBottomBanner'", RadioGroup.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
        view = Utils.findRequiredView(source, R.id.my_device_tv, "field 'mMyDeviceTv' and method 'onViewClicked'");
        target.mMyDeviceTv = Utils.castView(view, R.id.my_device_tv, "field 'mMyDeviceTv'", TextView.class);
        myDeviceTvView = view;
        myDeviceTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shared_device_tv, "field 'mSharedDeviceTv' and method 'onViewClicked'");
        target.mSharedDeviceTv = Utils.castView(view, R.id.shared_device_tv, "field 'mSharedDeviceTv'", TextView.class);
        sharedDeviceTvView = view;
        sharedDeviceTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // search_imgv gets only a click listener and no fragment field, so this binding holds the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.search_imgv, "method 'onViewClicked'");
        searchImgvView = view;
        searchImgvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MonitorRealtimeFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from holding on to the detached
        // view hierarchy.
        target.mGroupImgv = null;
        target.mEt = null;
        target.mMsgImgv = null;
        target.mDeviceAllRb = null;
        target.mDeviceWarningRb = null;
        target.mDeviceOfflineRb = null;
        target.mBottomBanner = null;
        target.mLv = null;
        target.mMyDeviceTv = null;
        target.mSharedDeviceTv = null;

        // The listeners are removed before the references are dropped, because each anonymous
        // listener captures target and would otherwise keep the fragment reachable from its view.
        groupImgvView.setOnClickListener(null);
        groupImgvView = null;
        msgImgvView.setOnClickListener(null);
        msgImgvView = null;
        myDeviceTvView.setOnClickListener(null);
        myDeviceTvView = null;
        sharedDeviceTvView.setOnClickListener(null);
        sharedDeviceTvView = null;
        searchImgvView.setOnClickListener(null);
        searchImgvView = null;
    }
}
