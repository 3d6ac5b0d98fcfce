/*
 * Base fragment giving subclasses a loading-dialog slot, a request tag and a context, the last two
 * filled in onCreate.
 */
package com.welvirio.welvirio4android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.welvirio.welvirio4android.loading.LoadingDialog;

public class BaseFragment extends Fragment {

    protected LoadingDialog mLoadingDialog;
    protected String mRequestTag;
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() resolves to the runtime subclass, so for example DeviceAlertFragment gets the
        // tag "DeviceAlertFragment".
        mRequestTag = getClass().getSimpleName();
        mContext = getActivity();
    }
}
