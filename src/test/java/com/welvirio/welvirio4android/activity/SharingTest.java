/*
 * Covers device sharing. DeviceShareActivity creates a share row with permission flags taken from
 * its check boxes, and the receiver sees it as a pending invitation in the message centre and can
 * refuse it. Bad phone numbers are turned away without adding rows, and the my-shares list shows
 * each share's state and cancels one. loginAs switches the signed-in user by saving a UserEntity
 * built from the api user row with an api token, so one test can act as both sides.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.MsgAdapter;
import com.welvirio.welvirio4android.bean.MsgEntity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 30 and 31: share a device by phone and permissions; my shares, their states, cancel one. */
public class SharingTest extends AppTestBase {
    /**
     * The receiver's phone; the first test shows the api resolves it to user U1002.
     */
    private static final String OTHER = "13900000000";

    @Test
    public void shareFromTheDeviceMenuReachesTheOtherUserAsAnInvitation() {
        loginAsSeedUser();
        DeviceMonitorDetailActivity detail = openDetailOfD1001();
        tap(detail, R.id.title_bar_right_imgv);
        // The device menu is a PopupWindow, fetched from the application's shadow as the latest
        // one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.share_tv));
        DeviceShareActivity share = followStarted(DeviceShareActivity.class);

        // These two taps leave relayPower at 1 and monitorPower at 0, while queryPower is 1, as
        // asserted below.
        tap(share, R.id.toggle_permission_cb);
        tap(share, R.id.watch_permission_cb);
        ((EditText) share.findViewById(R.id.phone_et)).setText(OTHER);
        tap(share, R.id.title_bar_right_tv);
        waitUntil(share::isFinishing);
        // The new share is taken as the table's last row, so nothing else may add a share between
        // the save and this read.
        JSONObject added = newestShare();
        assertEquals("D1001", added.getString("deviceId"));
        assertEquals("U1002", added.getString("toUserId"));
        // Status 0 is pending; in these tests 1 goes with an accepted share, 2 with a refusal and
        // 3 with a cancel.
        assertEquals("0", added.getString("shareStatus"));
        assertEquals("1", added.getString("relayPower"));
        assertEquals("0", added.getString("monitorPower"));
        assertEquals("1", added.getString("queryPower"));

        // the other user finds the invitation in the message centre and refuses it
        loginAs(OTHER);
        MessageListActivity msgs = launch(MessageListActivity.class, null);
        ListView lv = msgs.findViewById(R.id.lv);
        // The receiver sees three messages, with the new invitation as the first row.
        waitUntil(() -> rows(lv).size() == 3);
        MsgEntity invitation = rows(lv).get(0);
        assertEquals("D1001", invitation.deviceId);
        assertEquals("待确认", invitation.transitionState);
        assertTrue(showsText(lv, "张三向您共享了设备"));
        // Position 1 is the first row after the header, so the child index is 1 minus the first
        // visible position.
        lv.performItemClick(lv.getChildAt(1 - lv.getFirstVisiblePosition()), 1, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(showsText(ask.getWindow().getDecorView(), "车间总闸"));
        tap(ask.findViewById(R.id.reject_tv));
        // The wait re-reads added, so it relies on the reject request updating that same table
        // object.
        waitUntil(() -> "2".equals(added.getString("shareStatus")) && "已拒绝".equals(rows(lv).get(0).transitionState));
        assertTrue(showsText(lv, "已拒绝"));
    }

    @Test
    public void emptyUnknownAndOwnPhonesAreRefused() {
        loginAsSeedUser();
        Bundle extras = new Bundle();
        extras.putString("device_id", "D1004");
        DeviceShareActivity share = launch(DeviceShareActivity.class, extras);
        EditText phone = share.findViewById(R.id.phone_et);
        // The count is taken first so the end can show that none of the three refusals added a
        // share.
        int shares = api.table("shares").size();

        // A blank phone is refused on the screen and checked at once; the two later cases wait,
        // because their toasts come after a request.
        phone.setText("  ");
        tap(share, R.id.title_bar_right_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000000");
        tap(share, R.id.title_bar_right_tv);
        waitUntil(() -> ShadowToast.showedToast("该手机号未注册"));
        phone.setText(PHONE);
        tap(share, R.id.title_bar_right_tv);
        waitUntil(() -> ShadowToast.showedToast("不能共享给自己"));
        assertFalse(share.isFinishing());
        assertEquals(shares, api.table("shares").size());
    }

    @Test
    public void mySharesShowTheirStatesAndCancelSendsTheShareId() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.mine_rb);
        tap(home, R.id.my_shared_tv);
        DeviceListOfMySharedActivity mine = followStarted(DeviceListOfMySharedActivity.class);
        ListView lv = mine.findViewById(R.id.lv);
        // This list has no header, so a child count of 2 means both shares are shown; rowOf then
        // finds each by device name, whatever the order.
        waitUntil(() -> lv.getChildCount() == 2);
        View accepted = rowOf(lv, "办公楼总闸");
        View pending = rowOf(lv, "会议室");
        assertTrue(showsText(accepted, "共享成功"));
        assertTrue(showsText(accepted, "共享给李四(13900000000)"));
        assertTrue(showsText(pending, "待确认"));

        // Only the pending share is cancelled; the accepted S1 must keep status 1.
        tap(pending.findViewById(R.id.cancel_tv));
        waitUntil(() -> ShadowToast.showedToast("已取消"));
        waitUntil(() -> showsText(rowOf(lv, "会议室"), "已取消"));
        assertEquals(View.GONE, rowOf(lv, "会议室").findViewById(R.id.cancel_tv).getVisibility());
        assertEquals("3", share("S2").getString("shareStatus"));
        assertEquals("1", share("S1").getString("shareStatus"));

        // A fresh launch reloads from the table, so the cancel has to have been stored and not
        // only drawn in the row; the accepted share still offers cancel.
        DeviceListOfMySharedActivity reloaded = launch(DeviceListOfMySharedActivity.class, null);
        ListView again = reloaded.findViewById(R.id.lv);
        waitUntil(() -> again.getChildCount() == 2);
        assertTrue(showsText(rowOf(again, "会议室"), "已取消"));
        assertEquals(View.GONE, rowOf(again, "会议室").findViewById(R.id.cancel_tv).getVisibility());
        assertEquals(View.VISIBLE, rowOf(again, "办公楼总闸").findViewById(R.id.cancel_tv).getVisibility());
    }

    private void loginAs(String phone) {
        // Copies the api row into a UserEntity through a JSON round trip, then sets the token the
        // api issues for that phone before saving it as the current user.
        UserEntity user = JSON.parseObject(api.user(phone).toJSONString(), UserEntity.class);
        user.userToken = api.tokenFor(phone);
        UserHelper.getInstance().saveUser(user);
    }

    private JSONObject newestShare() {
        return api.table("shares").getJSONObject(api.table("shares").size() - 1);
    }

    private JSONObject share(String shareId) {
        for (Object s : api.table("shares")) {
            if (shareId.equals(((JSONObject) s).getString("shareId"))) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    private static List<MsgEntity> rows(ListView lv) {
        // The adapter is null until the first load finishes, so an empty list lets waitUntil keep
        // polling.
        if (lv.getAdapter() == null) {
            return java.util.Collections.emptyList();
        }
        return ((MsgAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getData();
    }

    private static View rowOf(ListView lv, String deviceName) {
        // Scans only children currently laid out, so a row scrolled out of view is not found and
        // fails with an AssertionError.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (showsText(lv.getChildAt(i), deviceName)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError(deviceName + " not listed");
    }
}
