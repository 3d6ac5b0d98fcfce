/*
 * Exercises MessageListActivity against the api's in-process tables. It covers paging by scrolling
 * near the end, the shared and warning filters, a name search, marking a message read when it is
 * tapped, and accepting a share invitation, which is then checked both in the table rows and in
 * the list. Rows are read through the adapter that RefreshListView wraps in a header adapter, so a
 * list position is one more than the row index. Loads are asynchronous, so every check after a tap
 * or scroll polls with waitUntil.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.MsgAdapter;
import com.welvirio.welvirio4android.bean.MsgEntity;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Job 17: the message centre's filters, search, paging, mark read, and a share accepted and opened. */
public class MessageCentreTest extends AppTestBase {

    @Test
    public void filtersPagesAcceptsAShareAndOpensTheDevice() {
        // Seeding comes before login and launch so the first load already sees 11 messages, 10 of
        // them on page one.
        addSixOlderAlarms();
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.msg_imgv);
        MessageListActivity msgs = followStarted(MessageListActivity.class);
        RefreshListView lv = msgs.findViewById(R.id.lv);
        waitUntil(() -> rows(lv).size() == 10);
        // Selecting the second-to-last position triggers load-more, which brings in the eleventh
        // row.
        lv.setSelection(lv.getCount() - 2);
        waitUntil(() -> rows(lv).size() == 11);

        tap(msgs, R.id.shared);
        waitUntil(() -> rows(lv).size() == 2);
        assertTrue(showsText(lv, "待确认"));
        assertTrue(showsText(lv, "已接受"));

        // the invitation M2 (仓库照明, unread): the tap marks it read and asks
        int position = positionOf(lv, "M2");
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; with M2 at position 1 and the first visible position at 0, the child index
        // is 1.
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_unread_imgv).getVisibility());
        // The id argument is the position minus one, which is the row index without the header.
        lv.performItemClick(row, position, position - 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(showsText(ask.getWindow().getDecorView(), "仓库照明"));
        // The message is marked read on the tap itself, so its table row turns to status 1 while
        // the dialog is still open.
        waitUntil(() -> "1".equals(find("messages", "messageId", "M2").getString("messageStatus")));
        tap(ask.findViewById(R.id.accept_tv));
        // The wait covers the share table, a reload that still lists two shared rows, and M2's new
        // state; positionOf is called again because the reload can reorder rows.
        waitUntil(() -> "1".equals(find("shares", "shareId", "S4").getString("shareStatus"))
                && rows(lv).size() == 2 && "已接受".equals(rows(lv).get(positionOf(lv, "M2") - 1).transitionState));
        assertFalse(showsText(lv, "待确认"));
        View accepted = lv.getChildAt(positionOf(lv, "M2") - lv.getFirstVisiblePosition());
        assertEquals(View.GONE, accepted.findViewById(R.id.msg_unread_imgv).getVisibility());

        // the accepted share opens the device's detail, which the stand-in now shows to this user
        lv.performItemClick(accepted, positionOf(lv, "M2"), 0);
        DeviceMonitorDetailActivity detail = followStarted(DeviceMonitorDetailActivity.class);
        waitUntil(() -> showsText(detail, "WV20000002"));

        // Switching to warnings replaces the shared filter, giving 9 alarm rows out of 11 before
        // the name filter narrows them to 2.
        tap(msgs, R.id.warning);
        waitUntil(() -> rows(lv).size() == 9);
        ((EditText) msgs.findViewById(R.id.et)).setText("车间");
        tap(msgs, R.id.search_imgv);
        waitUntil(() -> rows(lv).size() == 2);
        assertTrue(showsText(lv, "线路漏电流超过阈值"));
        assertTrue(showsText(lv, "B相电压超过上限"));
    }

    @Test
    public void aSearchWithoutMatchShowsEmptyUntilTheNameIsCleared() {
        loginAsSeedUser();
        MessageListActivity msgs = launch(MessageListActivity.class, null);
        RefreshListView lv = msgs.findViewById(R.id.lv);
        EditText name = msgs.findViewById(R.id.et);
        // Without the extra alarms the seed user has 5 messages, all on one page.
        waitUntil(() -> rows(lv).size() == 5);

        name.setText("不存在的设备");
        tap(msgs, R.id.search_imgv);
        waitUntil(() -> rows(lv).isEmpty() && showsText(msgs, "暂无数据"));
        // Switching the filter keeps the typed name, so the shared list is empty too and the list
        // view is hidden.
        tap(msgs, R.id.shared); // the name filter stays
        waitUntil(() -> rows(lv).isEmpty() && lv.getVisibility() == View.GONE);
        assertTrue(showsText(msgs, "暂无数据"));

        // A name made of one space counts as no name, so the search under the still-active shared
        // filter brings back both shared messages.
        name.setText(" ");
        tap(msgs, R.id.search_imgv);
        waitUntil(() -> rows(lv).size() == 2 && showsText(lv, "李四向您共享了设备"));
        assertFalse(showsText(msgs, "暂无数据"));
    }

    @Test
    public void aFailedLoadMoreEndsAndTheSamePageLoadsOnTheNextTry() {
        addSixOlderAlarms();
        loginAsSeedUser();
        MessageListActivity msgs = launch(MessageListActivity.class, null);
        RefreshListView lv = msgs.findViewById(R.id.lv);
        waitUntil(() -> rows(lv).size() == 10);
        // With the user cleared, the page 2 request is refused and a login toast appears instead.
        UserHelper.getInstance().clearUser(); // page 2 is refused
        lv.setSelection(lv.getCount() - 2);
        waitUntil(() -> ShadowToast.showedToast("请先登录"));

        loginAsSeedUser();
        // After logging back in, a fresh scroll to the end must load page 2, so the failed attempt
        // did not move the page counter past it.
        scrollUpAndToTheEnd(lv);
        waitUntil(() -> rows(lv).size() == 11);
    }

    /** 5 seeded messages of the seed user + 6 older alarms = 2 pages of 10. */
    private void addSixOlderAlarms() {
        // Each alarm is timed 300 + i minutes back, from 300 to 305, so together with the 5 seeded
        // messages they fill page one and put one row on page two.
        for (int i = 0; i < 6; i++) {
            api.table("messages").add(new JSONObject().fluentPut("messageId", "X" + i).fluentPut("userId", "U1001")
                    .fluentPut("messageType", "3").fluentPut("messageStatus", "1").fluentPut("deviceId", "D1005")
                    .fluentPut("messageTitle", "设备告警").fluentPut("messageContent", "较早的告警")
                    .fluentPut("messageReceivTime", String.valueOf(System.currentTimeMillis() - (300 + i) * 60000L)));
        }
    }

    /**
     * Linear scan that returns the first row whose key matches value, or null when none does.
     */
    private JSONObject find(String table, String key, String value) {
        for (Object o : api.table(table)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<MsgEntity> rows(RefreshListView lv) {
        // The adapter is null until the first load finishes, so an empty list lets waitUntil keep
        // polling.
        if (lv.getAdapter() == null) {
            return Collections.emptyList();
        }
        return ((MsgAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getData();
    }

    /** The list position of a message (the list's header comes first). */
    private static int positionOf(RefreshListView lv, String messageId) {
        // Returns the index plus one because the header takes position 0; an id that is not listed
        // fails the test with an AssertionError instead of returning a sentinel.
        List<MsgEntity> rows = rows(lv);
        for (int i = 0; i < rows.size(); i++) {
            if (messageId.equals(rows.get(i).messageId)) {
                return i + 1;
            }
        }
        throw new AssertionError(messageId + " not listed");
    }
}
