/*
 * Connects MessageListActivity to its layout. The constructor finds the list, text box and radio
 * group by id, stores them in the activity's fields, and routes clicks on the search icon to
 * onViewClicked through a debouncing listener. unbind reverses both steps and may run only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view2131165684;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mMsgTypeRg = Utils.findRequiredViewAsType(source, R.id.msgTypeRg, "field 'mMsgTypeRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.search_imgv, "method 'onViewClicked'");
    view2131165684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mEt = null;
    target.mMsgTypeRg = null;

    view2131165684.setOnClickListener(null);
    view2131165684 = null;
  }
}
