package com.welvirio.welvirio4android.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window for TestNewActivity, which only declares a field of this type.
 */
public class FlowPopUpWindow extends PopupWindow {

    public FlowPopUpWindow(Context context) {
        super(context);
    }
}
