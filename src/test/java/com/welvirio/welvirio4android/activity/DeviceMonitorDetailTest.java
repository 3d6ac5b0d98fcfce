/*
 * Runs the device detail screen under Robolectric, checking it against the `api` records for
 * device D1001. The first test opens the first device from the home list and checks its info and
 * relay toggles. It then forces an offline refresh by running the activity's private timer task,
 * opens each title-bar menu entry and deletes the device. The second test opens the screen logged
 * out, so the first load fails, and shows the menu starts the settings screen only after a later
 * refresh has loaded the detail. Before each `followStarted` the screen being left is paused
 * through the instrumentation.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

/** Job 14: device detail from the monitor tab: info, online state, relays, and the title-bar menu. */
public class DeviceMonitorDetailTest extends AppTestBase {

    @Test
    public void detailSwitchesRelaysAndItsMenuOpensMessagesShareSettingsAndDeletes() throws Exception {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView homeLv = home.findViewById(R.id.lv);
        waitUntil(() -> showsText(home, "车间总闸"));
        // The list is wrapped in a HeaderViewListAdapter, so row 0 is built from the wrapped
        // adapter. Tapping that freshly built row's frame layout fires its click handler, which
        // starts the detail.
        tap(((HeaderViewListAdapter) homeLv.getAdapter()).getWrappedAdapter().getView(0, null, homeLv)
                .findViewById(R.id.main_device_framelayout));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);

        DeviceMonitorDetailActivity detail = followStarted(DeviceMonitorDetailActivity.class);
        waitUntil(() -> showsText(detail, "WV10000001"));
        assertTrue(showsText(detail, "车间总闸") && showsText(detail, "示例电气") && showsText(detail, "V1.0.3"));
        assertTrue(showsText(detail, "照明") && showsText(detail, "空调"));
        assertEquals(View.GONE, detail.findViewById(R.id.device_status).getVisibility());
        // `relay` returns the drawable resource and also checks that the view's tag matches it.
        // Channel 1 starts on and channel 2 starts off.
        assertEquals(R.drawable.channel_toggle_on, relay(detail, R.id.channel1_imgv));
        assertEquals(R.drawable.channel_toggle, relay(detail, R.id.channel2_imgv));

        tap(detail, R.id.channel2_imgv);
        waitUntil(() -> relay(detail, R.id.channel2_imgv) == R.drawable.channel_toggle_on);
        // `relayStatus` takes a zero-based index, so channel 2 is relayList entry 1. Channel 1 is
        // entry 0 and channel 3 is entry 2.
        assertEquals(1, relayStatus(1));
        tap(detail, R.id.channel1_imgv);
        waitUntil(() -> relay(detail, R.id.channel1_imgv) == R.drawable.channel_toggle);
        assertEquals(0, relayStatus(0));
        // Channel 3 is never tapped, so its tag and stored status must still read as on.
        assertEquals(R.drawable.channel_toggle_on, ((ImageView) detail.findViewById(R.id.channel3_imgv)).getTag());
        assertEquals(1, relayStatus(2));

        // The detail refresh shows the device going offline.
        api.setDeviceOnline("WV10000001", false);
        // The private `mTimerTask` is read by reflection and run on the test thread, so the
        // periodic refresh happens at once instead of waiting for the timer.
        java.lang.reflect.Field task = DeviceMonitorDetailActivity.class.getDeclaredField("mTimerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(detail)).run();
        waitUntil(() -> detail.findViewById(R.id.device_status).getVisibility() == View.VISIBLE);
        // The device is set back online so the menu and delete steps below run against a live
        // device.
        api.setDeviceOnline("WV10000001", true);

        // The menu is opened again for every entry, because `assertStarted` taps an item in a
        // fresh popup each time.
        assertStarted(openMenu(detail).getContentView().findViewById(R.id.msg_tv), MessageListActivity.class);
        assertStarted(openMenu(detail).getContentView().findViewById(R.id.share_tv), DeviceShareActivity.class);
        assertStarted(openMenu(detail).getContentView().findViewById(R.id.setting_tv), DeviceSettingActivity.class);

        tap(openMenu(detail).getContentView().findViewById(R.id.delete_tv));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("删除设备"));
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // `peekNextStartedActivity` leaves the home intent queued, so `followStarted` below can
        // still take it.
        waitUntil(() -> api.device("D1001") == null && HomeActivity.class.getName().equals(
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        HomeActivity back = followStarted(HomeActivity.class);
        waitUntil(() -> showsText(back, "一号车间"));
        // After the delete the home list still shows the group, but no longer shows the deleted
        // device.
        assertFalse(showsText(back, "车间总闸"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(back);
    }

    /**
     * Without a login the detail request fails with a toast, so the menu is first shown with no
     * detail loaded.
     */
    @Test
    public void menuOpenedBeforeTheDetailWorksOnceTheDetailHasArrived() throws Exception {
        // Logged out, the first detail request fails, so the menu is first built without it.
        Bundle extras = new Bundle();
        extras.putString("device_id", "D1001");
        extras.putString("device_name", "车间总闸");
        DeviceMonitorDetailActivity detail = launch(DeviceMonitorDetailActivity.class, extras);
        waitUntil(() -> ShadowToast.showedToast("请先登录"));
        PopupWindow early = openMenu(detail);
        tap(early.getContentView().findViewById(R.id.setting_tv));
        // Settings must not start while the detail is missing; an empty start queue gives null
        // here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        early.dismiss();

        loginAsSeedUser();
        // After logging in, running the timer task by hand reloads the detail. The same menu entry
        // then starts the settings screen.
        java.lang.reflect.Field task = DeviceMonitorDetailActivity.class.getDeclaredField("mTimerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(detail)).run();
        waitUntil(() -> showsText(detail, "WV10000001"));
        assertStarted(openMenu(detail).getContentView().findViewById(R.id.setting_tv), DeviceSettingActivity.class);
    }

    /**
     * Taps the title-bar icon and returns the most recent popup, failing unless it is showing.
     */
    private static PopupWindow openMenu(DeviceMonitorDetailActivity detail) {
        tap(detail, R.id.title_bar_right_imgv);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    /**
     * `getNextStartedActivity` removes the intent it returns, so each call checks exactly the one
     * start caused by this tap.
     */
    private static void assertStarted(View item, Class<?> cls) {
        tap(item);
        assertEquals(cls.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    private static int relay(DeviceMonitorDetailActivity detail, int id) {
        ImageView v = detail.findViewById(id);
        int drawn = shadowOf(v.getDrawable()).getCreatedFromResId();
        assertEquals(drawn, v.getTag());
        return drawn;
    }

    /**
     * Reads the stored `relayStatus` of D1001's relay at this zero-based index.
     */
    private int relayStatus(int index) {
        return api.device("D1001").getJSONArray("relayList").getJSONObject(index).getIntValue("relayStatus");
    }
}
