/*
 * Connects ElecStatisticsActivity's annotated fields to views looked up by id. It also routes
 * clicks on seven views to the activity's onViewClicked. The single-argument constructor searches
 * the activity's decor view, and the two-argument form searches any given root. Every view that
 * gets a click listener is also kept in a private field, so unbind can detach the listener. unbind
 * clears the activity's view fields and may run only once per binding.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

/**
 * Binds the eleven views of ElecStatisticsActivity. The grouping buttons, the date and device
 * fields and query_tv also forward clicks to onViewClicked.
 */
public class ElecStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call then finds it null and throws.
   */
  private ElecStatisticsActivity target;
  private View viewDateYearTv;
  private View viewDateMonthTv;
  private View viewDateDayTv;
  private View viewElecStartdate;
  private View viewElecEnddate;
  private View viewElecQtr;
  private View viewQueryTv;

  @UiThread
  public ElecStatisticsActivity_ViewBinding(ElecStatisticsActivity target) {
    // Delegates with the window's decor view as the root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecStatisticsActivity_ViewBinding(final ElecStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The description string is the text used in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.date_year_tv, "field 'mDateYearTv' and method 'onViewClicked'");
    target.mDateYearTv = Utils.castView(view, R.id.date_year_tv, "field 'mDateYearTv'", TextView.class);
    viewDateYearTv = view;
    // DebouncingOnClickListener calls doClick, which forwards the click to onViewClicked; the view
    // passed in lets the activity tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_month_tv, "field 'mDateMonthTv' and method 'onViewClicked'");
    target.mDateMonthTv = Utils.castView(view, R.id.date_month_tv, "field 'mDateMonthTv'", TextView.class);
    viewDateMonthTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_day_tv, "field 'mDateDayTv' and method 'onViewClicked'");
    target.mDateDayTv = Utils.castView(view, R.id.date_day_tv, "field 'mDateDayTv'", TextView.class);
    viewDateDayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start date, end date and device fields are typed as EditText but take clicks in the same
    // way as the grouping buttons.
    view = Utils.findRequiredView(source, R.id.elec_startdate, "field 'mStartDateTv' and method 'onViewClicked'");
    target.mStartDateTv = Utils.castView(view, R.id.elec_startdate, "field 'mStartDateTv'", EditText.class);
    viewElecStartdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.elec_enddate, "field 'mEndDateTv' and method 'onViewClicked'");
    target.mEndDateTv = Utils.castView(view, R.id.elec_enddate, "field 'mEndDateTv'", EditText.class);
    viewElecEnddate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.elec_qtr, "field 'mElecQstrTv' and method 'onViewClicked'");
    target.mElecQstrTv = Utils.castView(view, R.id.elec_qtr, "field 'mElecQstrTv'", EditText.class);
    viewElecQtr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mElecCountTv = Utils.findRequiredViewAsType(source, R.id.elec_count_tv, "field 'mElecCountTv'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mBarChart'", BarChart.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", LinearLayout.class);
    // query_tv has no field on the activity; it is looked up only to attach the click listener,
    // and viewQueryTv keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onViewClicked'");
    viewQueryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecStatisticsActivity target = this.target;
    // Guards against a second unbind, after which target and the view fields would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being torn down.
    target.mTitleBar = null;
    target.mDateYearTv = null;
    target.mDateMonthTv = null;
    target.mDateDayTv = null;
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mElecQstrTv = null;
    target.mElecCountTv = null;
    target.mLv = null;
    target.mBarChart = null;
    target.mParentLayout = null;

    // Each listener refers to the activity, so it is detached before the stored view reference is
    // dropped.
    viewDateYearTv.setOnClickListener(null);
    viewDateYearTv = null;
    viewDateMonthTv.setOnClickListener(null);
    viewDateMonthTv = null;
    viewDateDayTv.setOnClickListener(null);
    viewDateDayTv = null;
    viewElecStartdate.setOnClickListener(null);
    viewElecStartdate = null;
    viewElecEnddate.setOnClickListener(null);
    viewElecEnddate = null;
    viewElecQtr.setOnClickListener(null);
    viewElecQtr = null;
    viewQueryTv.setOnClickListener(null);
    viewQueryTv = null;
  }
}
