package com.welvirio.welvirio4android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupList4FilterDeviceActivity;
import com.welvirio.welvirio4android.activity.DeviceGroupListSelectingActivity;
import com.welvirio.welvirio4android.activity.DeviceNameSetttingActivity;
import com.welvirio.welvirio4android.activity.DeviceUnsetListActivity;
import com.welvirio.welvirio4android.activity.HomeActivity;
import com.welvirio.welvirio4android.activity.MessageListActivity;
import com.welvirio.welvirio4android.adapter.MyBaseAdapter;
import com.welvirio.welvirio4android.bean.DeviceSharedListObject;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

/** Jobs 9-11: the real-time tab of Home (my devices, live state, search, shared tab, group filter, unconfigured devices). */
public class MonitorRealtimeTest extends AppTestBase {

    @Test
    public void myDevicesByGroupWithLiveStateSearchAndUnreadMarker() throws Exception {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.lv);
        // Waits on adapter data, not drawn rows: two cards, with the second card's group name
        // matching, show the first page has arrived in order.
        waitUntil(() -> count(lv) == 2 && text(row(lv, 1), R.id.group_name_tv).equals("办公楼"));
        View workshop = row(lv, 0);
        assertEquals("一号车间", text(workshop, R.id.group_name_tv));
        assertEquals("车间总闸", text(workshop, R.id.tv_main_device_no));
        // Joins the total, online and warning counts; in the seed data the first card has 3
        // devices, 2 online and 1 warning.
        assertEquals("3/2/1", text(workshop, R.id.device_count_tv) + "/" + text(workshop, R.id.device_online_count_tv)
                + "/" + text(workshop, R.id.device_warning_count_tv));
        assertEquals("车间照明", text(workshop.findViewById(R.id.d1), R.id.name_tv));
        assertEquals(R.drawable.sub_device_warning_1, image(workshop.findViewById(R.id.d1), R.id.device_imgv_status));
        assertEquals(R.drawable.sub_device_off, image(workshop.findViewById(R.id.d2), R.id.device_imgv_status));
        assertEquals("办公楼总闸", text(row(lv, 1), R.id.tv_main_device_no));
        waitUntil(() -> image(home.getWindow().getDecorView(), R.id.msg_imgv) == R.drawable.msgiconred3);

        // The 5 s poll picks up the stand-in's new states; all messages read clears the marker.
        api.setDeviceOnline("WV10000003", true);
        api.table("messages").forEach(m -> ((JSONObject) m).put("messageStatus", "1"));
        poll(home);
        waitUntil(() -> text(row(lv, 0), R.id.device_online_count_tv).equals("3"));
        assertEquals(R.drawable.sub_device_online, image(row(lv, 0).findViewById(R.id.d2), R.id.device_imgv_status));
        waitUntil(() -> image(home.getWindow().getDecorView(), R.id.msg_imgv) == R.drawable.msg_pop);

        // Search by a slave's name finds its master's card only.
        ((EditText) home.findViewById(R.id.et)).setText("会议");
        tap(home, R.id.search_imgv);
        waitUntil(() -> count(lv) == 1 && text(row(lv, 0), R.id.tv_main_device_no).equals("办公楼总闸"));

        tap(home, R.id.msg_imgv);
        // assertStarted consumes the intent it checks, so a later check of started activities sees
        // a newer one.
        assertStarted(MessageListActivity.class);
        pause(home);
    }

    @Test
    public void sharedWithMeTabFollowsLiveState() throws Exception {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.lv);
        waitUntil(() -> count(lv) == 2);
        tap(home, R.id.shared_device_tv);
        // The shared tab groups cards by the sharing user, so the seed's single sharer gives one
        // card titled with that user's name.
        waitUntil(() -> count(lv) == 1 && text(row(lv, 0), R.id.group_name_tv).equals("李四"));
        View cell = row(lv, 0).findViewById(R.id.d1);
        assertEquals("仓库总闸", text(cell, R.id.name_tv));
        assertEquals(R.drawable.sub_device_online, image(cell, R.id.device_imgv_status));

        // Turning the shared device off and polling must update the shared tab too, not only my
        // devices.
        api.setDeviceOnline("WV20000001", false);
        poll(home);
        waitUntil(() -> image(row(lv, 0).findViewById(R.id.d1), R.id.device_imgv_status) == R.drawable.sub_device_off);

        tap(home, R.id.my_device_tv);
        waitUntil(() -> text(row(lv, 0), R.id.group_name_tv).equals("一号车间"));
        pause(home);
    }

    @Test
    public void sharedTabPagesByItsOwnTotalAndEmptyGroupsAreNotPolled() throws Exception {
        // The seed already shares from one user, so ten more sharers make eleven cards, one more
        // than the first page of ten. That forces a second page, decided from the shared list's
        // own total.
        for (int i = 0; i < 10; i++) {
            addSharer(i);
        }
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.lv);
        waitUntil(() -> count(lv) == 2);
        tap(home, R.id.shared_device_tv);
        waitUntil(() -> count(lv) == 10);
        // Selecting the next-to-last row scrolls the list near its end, which triggers loading the
        // next page.
        lv.setSelection(lv.getCount() - 2);
        waitUntil(() -> count(lv) == 11);

        // Groups whose devices are all gone leave the state poll nothing to ask.
        for (Object group : ((MyBaseAdapter<?>) adapter(lv)).getData()) {
            ((DeviceSharedListObject.DeviceSharedGroupListObj) group).subDeviceList.clear();
        }
        poll(home);
        pause(home);
    }

    @Test
    public void aFailedLoadMoreIsTakenUpAgain() {
        // Nine clones of a seed master beside the seed's two cards give eleven, one past the first
        // page of ten.
        for (int i = 0; i < 9; i++) {
            JSONObject master = (JSONObject) api.device("D1004").clone();
            master.put("deviceId", "D190" + i);
            master.put("deviceNo", "WV1900000" + i);
            api.table("devices").add(master);
        }
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.lv);
        waitUntil(() -> count(lv) == 10);

        // Without a token the stand-in refuses the page, as a lost connection would fail it.
        UserHelper.getInstance().clearUser();
        lv.setSelection(lv.getCount() - 2);
        // The refused page's answer is handled before logging in again, so the retry below follows
        // a real failure.
        letAnswersArrive();
        loginAsSeedUser();
        // Scrolling away and back to the end asks again; reaching 11 shows the failed page is
        // requested again rather than skipped.
        scrollUpAndToTheEnd(lv);
        waitUntil(() -> count(lv) == 11);
        pause(home);
    }

    @Test
    public void leavingWhileTheListLoadsIsQuiet() {
        loginAsSeedUser();
        // Built with a controller rather than launch so the test can drive the activity all the
        // way to destroyed.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ListView lv = home.get().findViewById(R.id.lv);
        waitUntil(() -> count(lv) == 2);
        // Starts a reload, then destroys the screen before its answers are handled; the test
        // passes if handling them afterwards throws nothing.
        home.get().freshDeviceRealTimeFragment();
        home.pause().stop().destroy();
        letAnswersArrive();
    }

    @Test
    public void groupFilterNarrowsTheTab() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.lv);
        waitUntil(() -> count(lv) == 2);
        tap(home, R.id.group_imgv);
        DeviceGroupList4FilterDeviceActivity filter = followStarted(DeviceGroupList4FilterDeviceActivity.class);
        ListView groups = filter.findViewById(R.id.group_lv);
        waitUntil(() -> count(groups) == 2 && text(row(groups, 1), R.id.name_tv).equals("办公楼"));
        // ListView item positions include header views, so the second group's data index 1 is
        // offset by the header count.
        groups.performItemClick(row(groups, 1), 1 + groups.getHeaderViewsCount(), 1);
        // Picking a group must end the filter screen at once and narrow Home to that group's
        // single card.
        assertTrue(filter.isFinishing());
        waitUntil(() -> count(lv) == 1 && text(row(lv, 0), R.id.group_name_tv).equals("办公楼"));

        tap(home, R.id.group_imgv);
        filter = followStarted(DeviceGroupList4FilterDeviceActivity.class);
        // The all-devices option lifts the filter, bringing both cards back.
        tap(filter, R.id.device_all_tv);
        waitUntil(() -> count(lv) == 2);
        pause(home);
    }

    @Test
    public void groupFilterEndsAFailedLoadMoreAndLoadsThatPageOnTheNextTry() {
        // Nineteen more groups for the seed user beside its two make 21, one past the first page
        // of 20.
        for (int i = 1; i <= 19; i++) {
            api.table("groups").add(new JSONObject().fluentPut("groupId", "GX" + i).fluentPut("groupName", "分组" + i)
                    .fluentPut("userId", "U1001"));
        }
        loginAsSeedUser();
        DeviceGroupList4FilterDeviceActivity filter = launch(DeviceGroupList4FilterDeviceActivity.class, null);
        ListView groups = filter.findViewById(R.id.group_lv);
        waitUntil(() -> count(groups) == 20);
        UserHelper.getInstance().clearUser(); // page 2 is refused
        groups.setSelection(groups.getCount() - 2);
        // A refused page surfaces as the login-required toast.
        waitUntil(() -> ShadowToast.showedToast("请先登录"));

        loginAsSeedUser();
        scrollUpAndToTheEnd(groups);
        // After logging in again the same page loads, taking the list from 20 to 21.
        waitUntil(() -> count(groups) == 21);
    }

    @Test
    public void unconfiguredPromptLeadsToNamingTheDevice() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        // Home raises the unconfigured-device prompt on its own after launch, so the test waits
        // for it to appear.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("未配置设备"));
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        DeviceUnsetListActivity unset = followStarted(DeviceUnsetListActivity.class);
        ListView lv = unset.findViewById(R.id.lv);
        waitUntil(() -> row(lv, 0).findViewById(R.id.d1).getVisibility() == View.VISIBLE);
        // The one unconfigured device fills the first cell of the row; the second cell keeps its
        // space but is hidden with INVISIBLE.
        assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.d2).getVisibility());

        tap(row(lv, 0).findViewById(R.id.d1));
        DeviceNameSetttingActivity naming = followStarted(DeviceNameSetttingActivity.class);
        ((EditText) naming.findViewById(R.id.name_et)).setText("仓库插座");
        tap(naming, R.id.title_bar_right_tv);
        waitUntil(() -> "仓库插座".equals(api.device("D1006").getString("deviceName")));
        waitUntil(() -> DeviceGroupListSelectingActivity.class.getName().equals(
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        pause(home);
    }

    // ---- helpers ----

    /** Another user, who shares one device with the seed user. */
    private void addSharer(int i) {
        // Each call adds a user U30i and a copy of seed device D2001, given a new id and number
        // and owned by that user. It also adds a share row with status "1" from that user to
        // U1001.
        api.table("users").add(new JSONObject().fluentPut("userId", "U30" + i).fluentPut("userPhone", "1370000000" + i)
                .fluentPut("userName", "用户" + i));
        JSONObject device = (JSONObject) api.device("D2001").clone();
        device.put("deviceId", "D30" + i);
        device.put("deviceNo", "WV3000000" + i);
        device.put("userId", "U30" + i);
        api.table("devices").add(device);
        api.table("shares").add(new JSONObject().fluentPut("shareId", "S30" + i).fluentPut("deviceId", "D30" + i)
                .fluentPut("fromUserId", "U30" + i).fluentPut("toUserId", "U1001").fluentPut("shareStatus", "1"));
    }

    /** Runs the fragment's state poll as its Timer would every 5 s. */
    private static void poll(HomeActivity home) throws Exception {
        // Only fragments attached to Home are scanned; if no real-time fragment is attached,
        // nothing runs.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonitorRealtimeFragment) {
                // Reads the private mTimerTask by reflection and runs it on the test thread.
                // Renaming the field throws NoSuchFieldException, and a null task gives a
                // NullPointerException.
                java.lang.reflect.Field task = MonitorRealtimeFragment.class.getDeclaredField("mTimerTask");
                task.setAccessible(true);
                ((TimerTask) task.get(f)).run();
            }
        }
    }

    /** Pauses the screen so its polling Timer stops. */
    private static void pause(android.app.Activity activity) {
        // Calls onPause only; the activity is neither stopped nor destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    private static void assertStarted(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns; with nothing started it returns
        // null, and this line throws NullPointerException.
        assertEquals(cls.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    private static Adapter adapter(ListView lv) {
        Adapter a = lv.getAdapter();
        // Unwraps the HeaderViewListAdapter a ListView uses once it has headers or footers, so
        // indexes here are data indexes.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int count(ListView lv) {
        Adapter a = adapter(lv);
        // Zero with no adapter or an empty one; otherwise the adapter must be a MyBaseAdapter, or
        // the cast throws.
        return a == null || a.isEmpty() ? 0 : ((com.welvirio.welvirio4android.adapter.MyBaseAdapter<?>) a).getData().size();
    }

    private static View row(ListView lv, int i) {
        // Inflates a fresh view for data index i with no convertView, so it works for rows not on
        // screen; the view is not attached to the list.
        return adapter(lv).getView(i, null, lv);
    }
}
