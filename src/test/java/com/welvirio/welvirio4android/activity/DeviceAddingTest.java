/*
 * Covers adding a device: the home screen's add tab, the hotspot list, Wi-Fi selection,
 * provisioning over a socket to a local device server, registration with the API, then the result,
 * naming, group and master/slave screens. Before each test, device.ip points at loopback, real
 * service binding is switched on, the device server starts, location and Wi-Fi permissions are
 * granted, three scan results go into the shadow WifiManager and the seed user logs in. After each
 * test the played device number and the binding switch are cleared. startProvisioning builds the
 * provisioning screen with the extras the Wi-Fi selection passes, provision runs it to the next
 * screen, and runClockUntil advances the main looper while background threads answer.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeivceWifiListAdapter;
import com.welvirio.welvirio4android.helper.WifiHelper;
import com.welvirio.welvirio4android.wifi.WifiBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.DeviceServer;

/** Jobs 33-36 and the naming, group and master/slave steps after a new device (20, 25, 26). */
public class DeviceAddingTest extends AppTestBase {
    /**
     * The hotspot list is expected to show the two HOP_ scan results and leave WORK_WIFI out.
     */
    private static final String HOTSPOT = "HOP_A1B2";
    private static final String WORK_WIFI = "factory-wifi";

    private Application app;
    private WifiManager wifi;
    /**
     * Set up anew before each test; the played device number on it decides which device
     * provisioning reports.
     */
    private DeviceServer device;

    @Before
    public void setUpWifiAndDevice() {
        // Provisioning code that reads "device.ip" reaches the device server on loopback.
        System.setProperty("device.ip", "127.0.0.1");
        System.setProperty("robolectric.bindRealServices", "true"); // bindService creates SocketService
        device = DeviceServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Three results: the WPA2 work Wi-Fi at -50 dBm, an open HOP_C3D4 at -85 and the open
        // hotspot at -60; the list test expects HOTSPOT before HOP_C3D4 although it is scanned
        // after it, in line with its stronger signal.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(WORK_WIFI, "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("HOP_C3D4", "00:00:00:00:00:02", "[ESS]", -85, 2412),
                ShadowScanResult.newInstance(HOTSPOT, "00:00:00:00:00:03", "[ESS]", -60, 2437)));
        loginAsSeedUser();
    }

    @After
    public void forgetPlayedDevice() {
        // Clears the number a test chose with playDevice, so the next test does not inherit it.
        device.playDevice(null);
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void addTabNeedsTheTickThenListsDeviceHotspotsWithTheModel() {
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.device_addding_rb);
        // Clears starts queued by earlier taps, so the null check that follows sees only what the
        // reset button started.
        shadowOf(app).clearNextStartedActivities();
        tap(home, R.id.device_reset_btn);
        // Without the confirm tick, the reset button must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(home, R.id.confirm_select);
        tap(home, R.id.device_reset_btn);
        DeviceListActivity list = followStarted(DeviceListActivity.class);
        // The model's name arrives asynchronously, so the list screen is polled until it shows.
        waitUntil(() -> showsText(list, "智能空开"));
        assertTrue(showsText(list, "三路通道"));
        ListView lv = list.findViewById(R.id.wifi_lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(HOTSPOT, ((WifiBean) lv.getAdapter().getItem(0)).getWifiName());
        assertEquals("HOP_C3D4", ((WifiBean) lv.getAdapter().getItem(1)).getWifiName());

        // Clicking the first hotspot must hand it, as WIFI_BEAN, to WifiSelectingActivity.
        clickItem(lv, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSelectingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HOTSPOT, ((WifiBean) next.getSerializableExtra("WIFI_BEAN")).getWifiName());
    }

    @Test
    public void hotspotListTakesRowsAfterNoListOrItsErrorPage() {
        ListView lv = new ListView(app);
        DeivceWifiListAdapter fromNone = new DeivceWifiListAdapter(app, null);
        // An adapter built with a null list must still take rows through loadData, giving one row.
        fromNone.loadData(Arrays.asList(bean(HOTSPOT, "[ESS]")));
        assertEquals(1, fromNone.getCount());

        DeivceWifiListAdapter adapter = new DeivceWifiListAdapter(app, new ArrayList<>());
        // With an empty list, position 0 gives the error page; that view is passed back as
        // convertView after a row is added, and a real row bearing the hotspot name is expected.
        View errorPage = adapter.getView(0, null, lv);
        adapter.add(bean(HOTSPOT, "[ESS]"));
        assertEquals(HOTSPOT, text(adapter.getView(0, errorPage, lv), R.id.wifi_name_tv));
    }

    @Test
    public void hotspotsAreListedOnceLocationIsGrantedInTheDialog() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // realWifiList is static, so it is cleared to keep results from an earlier test out of the
        // first count.
        DeviceListActivity.realWifiList.clear();
        DeviceListActivity list = launch(DeviceListActivity.class, null);
        ListView lv = list.findViewById(R.id.wifi_lv);
        assertEquals(0, lv.getAdapter().getCount());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        // A new int array holds only zeros, and 0 is PERMISSION_GRANTED, so this answers that
        // every requested permission was granted.
        list.onRequestPermissionsResult(101, asked, new int[asked.length]); // all PERMISSION_GRANTED
        waitUntil(() -> lv.getAdapter().getCount() == 2);
    }

    @Test
    public void deviceListLeftBeforeTheModelArrivesStaysClosed() throws InterruptedException {
        // create only, then destroy at once, before the model's answer is handled.
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).create();
        list.destroy();
        // The model's answer is queued on the main looper after the screen is gone.
        long end = System.currentTimeMillis() + 10000;
        // Sleeps in real time until something is queued on the main looper or 10 s pass, then runs
        // it against the destroyed screen; the screen must stay destroyed.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.get().isDestroyed());
    }

    @Test
    public void workWifiIsPickedWithItsSavedPasswordThenTheHotspotIsJoined() {
        // A saved password lets the picker fill in the password field along with the name.
        WifiHelper.getInstance().saveWifi(WORK_WIFI, "12345678");
        Bundle extras = new Bundle();
        extras.putSerializable("WIFI_BEAN", bean(HOTSPOT, "[ESS]"));
        WifiSelectingActivity selecting = launch(WifiSelectingActivity.class, extras);
        tap(selecting, R.id.wifi_name_layout);
        ListView pop = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Only the work Wi-Fi is offered here, not the two HOP_ hotspots.
        assertEquals(1, pop.getAdapter().getCount());
        clickItem(pop, 0);
        assertEquals(WORK_WIFI, ((TextView) selecting.findViewById(R.id.wifi_name_et)).getText().toString());
        assertEquals("12345678", ((EditText) selecting.findViewById(R.id.wifi_name_pwd)).getText().toString());

        tap(selecting, R.id.next_tv);
        // Advancing the looper clock 5 s runs the screen's delayed steps up to enabling the
        // hotspot network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int netId = shadowOf(wifi).getLastEnabledNetwork().first;
        // WifiConfiguration SSIDs are stored in double quotes, so "HOP_A1B2" is expected with its
        // quotes.
        assertEquals("\"" + HOTSPOT + "\"", shadowOf(wifi).getWifiConfiguration(netId).SSID);

        // The system reports the phone on the hotspot.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(HOTSPOT);
        shadowOf(wifi).setConnectionInfo(info);
        // A connected Wi-Fi state broadcast with the hotspot as current SSID must lead the screen
        // to start provisioning with the work Wi-Fi name and password.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceAddingProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WORK_WIFI, next.getStringExtra("wifi"));
        assertEquals("12345678", next.getStringExtra("pwd"));
        assertEquals(WORK_WIFI, ((WifiBean) next.getSerializableExtra("workwifi_model")).getWifiName());
    }

    @Test
    public void provisioningSendsTheWifiRegistersTheNewDeviceAndWaitsUntilOnline() {
        ActivityController<DeviceAddingProcessActivity> process = provision();
        String no = device.lastDeviceNo();
        // The screen must show the number the device server reported, then the registration
        // message.
        assertTrue(showsText(process.get(), "收到设备编号: " + no));
        assertTrue(showsText(process.get(), "设备注册成功"));
        JSONObject d = api.deviceByNo(no);
        assertEquals("U1001", d.getString("userId"));
        assertEquals(WORK_WIFI, d.getString("deviceWorkWifiName"));
        assertEquals("12345678", d.getString("deviceWorkWifiPwd"));
        assertEquals(1, d.getIntValue("wifiStatus"));
        // The phone went back to the work Wi-Fi, whose password is now remembered.
        int netId = shadowOf(wifi).getLastEnabledNetwork().first;
        assertEquals("\"" + WORK_WIFI + "\"", shadowOf(wifi).getWifiConfiguration(netId).SSID);
        assertEquals("12345678", WifiHelper.getInstance().getWifiPwd(WORK_WIFI));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceNameSetttingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(d.getString("deviceId"), next.getStringExtra("device_id"));
        // Destroying the screen stops its pending work before the next test.
        process.destroy();
    }

    @Test
    public void resultShowsTheDeviceOrWarnsWhenAnotherUserManagesIt() {
        // playDevice chooses the number the device server reports; this one is already registered
        // to the seed user and grouped.
        device.playDevice("WV10000004"); // mine, already grouped
        provision().destroy();
        DeviceAddingSuccessActivity success = followStarted(DeviceAddingSuccessActivity.class);
        waitUntil(() -> showsText(success, "WV10000004"));
        assertTrue(showsText(success, "办公楼总闸(主路)"));
        assertTrue(showsText(success, "办公楼"));
        assertTrue(showsText(success, WORK_WIFI));

        tap(success, R.id.device_info_watch_tv);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceMonitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D1004", detail.getStringExtra("device_id"));
        tap(success, R.id.device_adding_go_on);
        assertTrue(success.isFinishing());
        Intent again = shadowOf(app).getNextStartedActivity();
        // The "go on" tap queues an intent for the home screen; delivering it to a set-up
        // HomeActivity through newIntent must select page 1 of its ViewPager.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.newIntent(again);
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.viewpager)).getCurrentItem());
        shadowOf(app).clearNextStartedActivities(); // Home's overlay permission request

        device.playDevice("WV20000001"); // managed by 李四
        provision().destroy();
        DeviceAddingWarnedActivity warned = followStarted(DeviceAddingWarnedActivity.class);
        assertTrue(showsText(warned, "该设备已由李四管理"));
        // The warning path must leave the device registered to the other user.
        assertEquals("U1002", api.deviceByNo("WV20000001").getString("userId"));
    }

    @Test
    public void backKeyClosesTheResultAndReopensTheUnsetListWhenItCameFromThere() {
        // Runs twice: once with no previous page and once coming from the unset list.
        for (String prePage : new String[] {null, "unconfigDevice"}) {
            Bundle extras = new Bundle();
            extras.putString("device_id", "D1004");
            extras.putString("pre_page", prePage);
            DeviceAddingSuccessActivity success = launch(DeviceAddingSuccessActivity.class, extras);
            shadowOf(app).clearNextStartedActivities();
            // Both key down and key up are sent, so the screen closes whichever of them it acts
            // on.
            success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(prePage, success.isFinishing());
            if ("unconfigDevice".equals(prePage)) {
                followStarted(DeviceUnsetListActivity.class);
            }
            // After the optional unset list, no other screen may be queued.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void refusedRegistrationShowsTheServerMessageAndClosesTheDialog() {
        device.playDevice("WV99999999"); // unknown to the server
        ActivityController<DeviceAddingProcessActivity> process = startProvisioning();
        // The refusal arrives on another thread while delayed steps need the clock, so the loop
        // does both until the server's message shows as a toast.
        runClockUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        process.destroy();
    }

    @Test
    public void newDeviceIsNamedGroupedAndMadeASlaveOnOnePhase() {
        Bundle extras = new Bundle();
        extras.putString("device_id", "D1006"); // registered, not yet named or grouped
        DeviceNameSetttingActivity naming = launch(DeviceNameSetttingActivity.class, extras);
        tap(naming, R.id.title_bar_right_tv);
        // With the name empty, saving must only show this toast.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) naming.findViewById(R.id.name_et)).setText("新风机");
        tap(naming, R.id.title_bar_right_tv);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("新风机", api.device("D1006").getString("deviceName"));

        DeviceGroupListSelectingActivity groups = followStarted(DeviceGroupListSelectingActivity.class);
        ListView lv = groups.findViewById(R.id.group_lv);
        // Waits for a position above 0; a result of 0 or below counts as not yet listed.
        waitUntil(() -> positionOfGroup(lv, "办公楼") > 0);
        clickItem(lv, positionOfGroup(lv, "办公楼"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("G2", api.device("D1006").getString("groupId"));

        DeviceGroupMasterOrSlaveSelectingActivity role = followStarted(DeviceGroupMasterOrSlaveSelectingActivity.class);
        tap(role, R.id.slave_tv);
        waitUntil(() -> showsText(role, "办公楼设备群的主设备如下:"));
        ListView masters = role.findViewById(R.id.lv);
        // Inflates the first master row from the adapter and taps its tv1 to choose that master.
        tap(masters.getAdapter().getView(0, null, masters).findViewById(R.id.tv1));
        tap(role, R.id.single);
        tap(role, R.id.phase_b);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        JSONObject d = api.device("D1006");
        // Slave of D1004, single phase, phase B, all stored on the device by the final tap.
        assertEquals("2", d.getString("deviceUseType"));
        assertEquals("D1004", d.getString("parentDeviceId"));
        assertEquals("1", d.getString("deviceType"));
        assertEquals("B", d.getString("phase"));

        DeviceAddingSuccessActivity success = followStarted(DeviceAddingSuccessActivity.class);
        waitUntil(() -> showsText(success, "新风机(支路)"));
        assertTrue(showsText(success, "办公楼总闸"));
    }

    /** Runs the provisioning screen, as WifiSelectingActivity starts it, until it opens the next screen. */
    private ActivityController<DeviceAddingProcessActivity> provision() {
        // The returned controller is still live, so callers destroy it once they have checked the
        // next screen.
        ActivityController<DeviceAddingProcessActivity> process = startProvisioning();
        // The screen waits 3 s, 0.5 s, 5 s and 10 s between its steps, and socket and HTTP answers
        // arrive on other threads.
        runClockUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return process;
    }

    private ActivityController<DeviceAddingProcessActivity> startProvisioning() {
        Bundle extras = new Bundle();
        extras.putString("wifi", WORK_WIFI);
        extras.putString("pwd", "12345678");
        extras.putSerializable("WIFI_BEAN", bean(HOTSPOT, "[ESS]"));
        extras.putSerializable("workwifi_model", bean(WORK_WIFI, "[WPA2-PSK-CCMP][ESS]"));
        Intent intent = new Intent(app, DeviceAddingProcessActivity.class).putExtras(extras);
        // setup runs create, start and resume with the same extras WifiSelectingActivity passes.
        return Robolectric.buildActivity(DeviceAddingProcessActivity.class, intent).setup();
    }

    /**
     * Each round checks the condition, fails once 20 s of real time have passed, advances the main
     * looper clock 250 ms, running what is due, and sleeps 10 ms so other threads can deliver; a
     * 10 s delay in the screen takes 40 rounds, at least 400 ms real.
     */
    private static void runClockUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static WifiBean bean(String ssid, String capabilities) {
        WifiBean bean = new WifiBean();
        bean.setWifiName(ssid);
        bean.setCapabilities(capabilities);
        // The level is kept as a string here, not as a number.
        bean.setLevel("3");
        return bean;
    }
}
