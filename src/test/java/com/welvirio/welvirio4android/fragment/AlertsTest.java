/*
 * Tests the alerts tab of Home, which loads alarms 10 per page into a RefreshListView. The tests
 * load further pages by scrolling to the end and reload page one by a simulated pull gesture.
 * Alarms are seeded straight into the api "messages" table through addAlarm and read back through
 * message. rows unwraps the list's header adapter to reach the alarm data. Failed loads are made
 * by clearing the stored user, and each test checks that the list still loads correctly once the
 * user logs in again.
 */
package com.welvirio.welvirio4android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.HomeActivity;
import com.welvirio.welvirio4android.activity.MonitorSpecInfoActivity;
import com.welvirio.welvirio4android.adapter.WarningDeviceAdapter;
import com.welvirio.welvirio4android.bean.WarningListObject;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.utils.DateUtil;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 16: the alerts tab pages, refreshes by a pull, and a tap marks read and opens the metrics. */
public class AlertsTest extends AppTestBase {

    @Test
    public void alarmsPageRefreshAndTapOpensMetricsAtAlarmTime() {
        // 3 seeded alarms of the seed user + 12 older ones = 2 pages of 10
        for (int i = 0; i < 12; i++) {
            // These twelve older alarms are received 200 to 211 minutes ago.
            addAlarm("X" + i, "较早的告警" + i, 200 + i);
        }
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.device_warnning_rb);
        View page = alertsFragment(home).getView();
        RefreshListView lv = page.findViewById(R.id.lv);
        // rows counts the alarm data only, so header and footer views don't affect the 10.
        waitUntil(() -> rows(lv).size() == 10);
        assertTrue(showsText(page, "漏电告警"));
        assertTrue(showsText(page, "车间照明"));

        lv.setSelection(lv.getCount() - 2); // the last row; the footer below it comes into view
        // The second page adds the last 5 alarms, for 15 in all.
        waitUntil(() -> rows(lv).size() == 15);
        // With nothing left to load, the footer is removed.
        assertEquals(0, lv.getFooterViewsCount());

        // An alarm received one minute ago sorts first on the next reload.
        addAlarm("XNEW", "刚刚的新告警", 1);
        lv.setSelection(0);
        // Scrolling to the top and idling the looper lets the list settle at position 0, so the
        // drag counts as a pull.
        shadowOf(Looper.getMainLooper()).idle();
        pull(lv);
        // A pull reloads only page one, so the count drops back to 10 with the new alarm first.
        waitUntil(() -> rows(lv).size() == 10 && "XNEW".equals(rows(lv).get(0).messageId));

        int position = 2; // header + new alarm, then M3 (车间照明, unread)
        assertEquals("M3", rows(lv).get(position - 1).messageId);
        // A child index is the adapter position minus the first visible position.
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_unread_imgv).getVisibility());
        // The item id passed is position - 1, the alarm's index without the header.
        lv.performItemClick(row, position, position - 1);
        // The tap marks the alarm read in the table, and the row's unread dot is then hidden.
        waitUntil(() -> "1".equals(message("M3").getString("messageStatus")));
        waitUntil(() -> lv.getChildAt(position - lv.getFirstVisiblePosition())
                .findViewById(R.id.msg_unread_imgv).getVisibility() == View.GONE);

        MonitorSpecInfoActivity spec = followStarted(MonitorSpecInfoActivity.class);
        assertEquals(MonitorSpecInfoActivity.QUERY, spec.getIntent().getStringExtra("op_flag"));
        assertEquals("WV10000002", spec.getIntent().getStringExtra("device_no"));
        // The metrics screen must start at the alarm's receive time, formatted the way DateUtil
        // formats it.
        String alarmTime = DateUtil.formatDate2yyyy_mm_ddWithHHmmss(message("M3").getString("messageReceivTime"));
        assertEquals(alarmTime, spec.getIntent().getStringExtra("start_time"));
        assertTrue(showsText(spec, alarmTime));
    }

    @Test
    public void aFailedLoadMoreOrPullCanBeTakenUpAgain() {
        for (int i = 0; i < 12; i++) {
            addAlarm("X" + i, "较早的告警" + i, 200 + i);
        }
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.device_warnning_rb);
        RefreshListView lv = alertsFragment(home).getView().findViewById(R.id.lv);
        waitUntil(() -> rows(lv).size() == 10);

        // Without a token the stand-in refuses the list, as a lost connection would fail it.
        UserHelper.getInstance().clearUser();
        // The toast count is taken before each failure, so the wait needs a new toast rather than
        // an old one.
        int toasts = ShadowToast.shownToastCount();
        lv.setSelection(lv.getCount() - 2);
        // The failed load-more shows its toast and ends its spinner.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts && showsText(lv, "加载更多"));
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        int toastsBeforePull = ShadowToast.shownToastCount();
        pull(lv);
        // So does the failed pull: its header folds away.
        View header = ((ViewGroup) lv.getChildAt(0)).getChildAt(0);
        waitUntil(() -> ShadowToast.shownToastCount() > toastsBeforePull && header.getLayoutParams().height == 0);

        loginAsSeedUser();
        lv.setSelection(lv.getCount() - 2);
        // After logging in again, the same load-more succeeds and reaches 15.
        waitUntil(() -> rows(lv).size() == 15);
        addAlarm("XNEW", "刚刚的新告警", 1);
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(lv);
        waitUntil(() -> rows(lv).size() == 10 && "XNEW".equals(rows(lv).get(0).messageId));
    }

    @Test
    public void leavingWhileTheListLoadsIsQuiet() {
        loginAsSeedUser();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(home.get(), R.id.device_warnning_rb);
        DeviceAlertFragment alerts = alertsFragment(home.get());
        waitUntil(() -> rows(alerts.getView().findViewById(R.id.lv)).size() == 3);
        // The refresh is still in flight when the activity is destroyed; the test passes if the
        // late answers arrive without throwing.
        alerts.refresh();
        home.pause().stop().destroy();
        letAnswersArrive();
    }

    private void addAlarm(String id, String content, int minutesAgo) {
        // Each alarm belongs to U1001, is unread ("0"), and concerns device D1005.
        api.table("messages").add(new JSONObject()
                .fluentPut("messageId", id).fluentPut("userId", "U1001").fluentPut("messageType", "3")
                .fluentPut("messageStatus", "0").fluentPut("deviceId", "D1005").fluentPut("phase", "A")
                .fluentPut("messageFaultName", "过流告警").fluentPut("messageTitle", "设备告警")
                .fluentPut("messageContent", content)
                .fluentPut("messageReceivTime", String.valueOf(System.currentTimeMillis() - minutesAgo * 60000L)));
    }

    private JSONObject message(String id) {
        // This returns the live table entry, so a status change made through api can be seen on
        // it; it returns null if no message has the id.
        for (Object m : api.table("messages")) {
            if (id.equals(((JSONObject) m).getString("messageId"))) {
                return (JSONObject) m;
            }
        }
        return null;
    }

    private static DeviceAlertFragment alertsFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceAlertFragment) {
                return (DeviceAlertFragment) f;
            }
        }
        // The tab must have been selected first; otherwise no alerts fragment exists and the test
        // fails here.
        throw new AssertionError("alerts tab not shown");
    }

    private static List<WarningListObject.WarningBean> rows(RefreshListView lv) {
        if (lv.getAdapter() == null) {
            // Before the first load the list has no adapter, so an empty list stands for no rows.
            return java.util.Collections.emptyList();
        }
        return ((WarningDeviceAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getData();
    }

    /** A finger drags the list down from its top far enough and lets go. */
    private static void pull(RefreshListView lv) {
        long t = SystemClock.uptimeMillis();
        // The drag runs down the middle of the list's width.
        float x = lv.getWidth() / 2f;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves go from y=40 to y=400 in 60-pixel steps.
        for (int y = 40; y <= 400; y += 60) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        // Idling after the release lets the list handle it and start the refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
