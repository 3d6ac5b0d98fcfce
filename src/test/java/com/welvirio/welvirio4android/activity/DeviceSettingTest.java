/*
 * Covers a device's settings screen and each screen its rows open, checking both the views and the
 * records in `api`. `settings` builds the screen for a device id and waits until its name has
 * loaded. Most tests keep the returned controller so they can pause and resume the screen, which
 * makes it load again and show what a sub-screen saved. Sub-screens are reached with
 * `follow`/`followStarted`, filled in and saved with the title-bar button, and the test then waits
 * for them to finish. One test checks the threshold row adapter alone, and one checks that the two
 * phase-limit screens lay out their fields.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.LimenSettingOpAdapter;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.bean.LimenSetingOpEntity;
import com.welvirio.welvirio4android.bean.LimenSettingBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 19-26: a device's settings screen and the screens its rows open. */
public class DeviceSettingTest extends AppTestBase {

    /**
     * Runs before every test. Each test therefore starts as the seed user, and every request it
     * makes is authorised.
     */
    @Before
    public void login() {
        loginAsSeedUser();
    }

    @Test
    public void overviewShowsTheDeviceAndDeleteRemovesIt() {
        DeviceSettingActivity settings = settings("D1001").get();
        // The info line joins the ID, firmware, Wi-Fi name and password, with a line break before
        // the Wi-Fi part.
        assertEquals("ID: WV10000001 固件版本: V1.0.3\nWifi SID: factory-wifi 密码: 12345678", text(settings, R.id.device_info));
        assertEquals("车间总闸", text(settings, R.id.name_tv));
        assertEquals("一号车间", text(settings, R.id.group_belongs_tv));
        assertEquals("主路", text(settings, R.id.master_or_slaver_tv));
        assertEquals("三相设备", text(settings, R.id.device_type_tv));
        // The three relay names are joined with "/" in relayList order.
        assertEquals("照明/插座/空调", text(settings, R.id.device_channel_tv));

        tap(settings, R.id.title_bar_right_tv);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(showsText(ask.getWindow().getDecorView(), "删除设备将删除设备数据，是否删除？"));
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // The test waits for the navigation to start before it checks the record. The queued
        // intent is only peeked here and is taken on the next line.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(api.device("D1001"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing `mCurrentIndex` extra fail the check, because the
        // extra must be present and equal 0.
        assertEquals(0, home.getIntExtra("mCurrentIndex", -1));
    }

    @Test
    public void renameRefusesAnEmptyNameAndShowsTheNewOneOnReturn() {
        // The controller is kept so the settings screen can be paused and resumed later to reload
        // the name.
        ActivityController<DeviceSettingActivity> settings = settings("D1001");
        tap(settings.get(), R.id.name_tv);
        SpecItemModificationActivity rename = follow(SpecItemModificationActivity.class).get();
        EditText name = rename.findViewById(R.id.name_et);
        assertEquals("车间总闸", name.getText().toString());

        // An empty name must give a toast, leave the rename screen open and leave the stored name
        // unchanged.
        name.setText("");
        tap(rename, R.id.title_bar_right_tv);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(rename.isFinishing());
        assertEquals("车间总闸", api.device("D1001").getString("deviceName"));

        name.setText("一号总闸");
        tap(rename, R.id.title_bar_right_tv);
        // A valid name finishes the screen with RESULT_OK after the record is updated.
        waitUntil(rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("一号总闸", api.device("D1001").getString("deviceName"));
        // Pausing and resuming the settings screen makes it load again, and the wait ends once the
        // new name appears.
        settings.pause().resume();
        waitUntil(() -> "一号总闸".equals(text(settings.get(), R.id.name_tv)));
    }

    @Test
    public void channelsAreRenamedAllThreeRequired() {
        ActivityController<DeviceSettingActivity> settings = settings("D1001");
        tap(settings.get(), R.id.channel_layout);
        ChannelSettingActivity channels = follow(ChannelSettingActivity.class).get();
        assertEquals("插座", text(channels, R.id.channel2_et));

        ((EditText) channels.findViewById(R.id.channel2_et)).setText(" ");
        tap(channels, R.id.title_bar_right_tv);
        // The toast is shown straight from the tap, so no wait is needed before reading it.
        assertEquals("通道名称不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) channels.findViewById(R.id.channel2_et)).setText("插排");
        tap(channels, R.id.title_bar_right_tv);
        waitUntil(channels::isFinishing);
        // Channel 2 is relayList entry 1.
        assertEquals("插排", api.device("D1001").getJSONArray("relayList").getJSONObject(1).getString("relayName"));

        settings.pause().resume();
        waitUntil(() -> "照明/插排/空调".equals(text(settings.get(), R.id.device_channel_tv)));
        // A new detail screen, built from an intent holding the id and name, must also show the
        // new relay name. It is torn down at the end so it leaves no running screen behind.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeviceMonitorDetailActivity.class)
                .putExtra("device_id", "D1001").putExtra("device_name", "车间总闸");
        ActivityController<DeviceMonitorDetailActivity> detail =
                Robolectric.buildActivity(DeviceMonitorDetailActivity.class, open).setup();
        waitUntil(() -> showsText(detail.get(), "插排"));
        detail.pause().stop().destroy();
    }

    @Test
    public void lampsAreListedAndRenamed() {
        tap(settings("D1001").get(), R.id.indicator_layout);
        LampSetttingActivity lamps = follow(LampSetttingActivity.class).get();
        waitUntil(() -> showsText(lamps, "电源指示灯"));
        assertTrue(showsText(lamps, "告警指示灯"));

        ListView lv = lamps.findViewById(R.id.lv);
        // Row 0 opens the first lamp, whose screen is titled "指示灯1".
        clickItem(lv, 0);
        DeviceSpecLampSettingActivity lamp = follow(DeviceSpecLampSettingActivity.class).get();
        assertEquals("指示灯1", text(lamp, R.id.title_tv));
        EditText name = lamp.findViewById(R.id.lamp_et);
        assertEquals("电源指示灯", name.getText().toString());
        name.setText("");
        tap(lamp, R.id.title_bar_right_tv);
        assertEquals("请填写指示灯名称", ShadowToast.getTextOfLatestToast());
        name.setText("总电源灯");
        tap(lamp, R.id.title_bar_right_tv);
        waitUntil(lamp::isFinishing);
        assertEquals("总电源灯", api.device("D1001").getJSONArray("lampList").getJSONObject(0).getString("lampName"));

        // The lamp screen's result code is handed back to the list through `receiveResult`, so the
        // list's result handling runs and the list reloads.
        shadowOf(lamps).receiveResult(lamp.getIntent(), shadowOf(lamp).getResultCode(), null);
        waitUntil(() -> showsText(lamps, "总电源灯"));
    }

    @Test
    public void thresholdsSaveTheTypedLimitsPerPhase() {
        tap(settings("D1001").get(), R.id.limen_layout);
        LimenSetttingActivity categories = follow(LimenSetttingActivity.class).get();
        ListView lv = categories.findViewById(R.id.lv);
        // The wait ends when the adapter is set and holds all four threshold categories. The first
        // category is the voltage one.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        assertEquals("电压阈值", ((LimenSettingBean) lv.getAdapter().getItem(0)).targetName);
        clickItem(lv, 0);
        DeviceSpecLimenSettingActivity limits = follow(DeviceSpecLimenSettingActivity.class).get();
        waitUntil(() -> showsText(limits, "电压超出上下限时告警"));
        // These are the seeded phase B limits, read before any edit.
        assertEquals("250", limitField(limits, "B相过压").getText().toString());
        assertEquals("190", limitField(limits, "B相欠压").getText().toString());

        // Four of the six fields are changed. "A相欠压" and "B相过压" keep their seeded 190 and 250.
        limitField(limits, "A相过压").setText("245");
        limitField(limits, "B相欠压").setText("185");
        limitField(limits, "C相过压").setText("255");
        limitField(limits, "C相欠压").setText("195");
        tap(limits, R.id.title_bar_right_tv);
        waitUntil(limits::isFinishing);
        JSONArray items = api.device("D1001").getJSONArray("targetList").getJSONObject(0).getJSONArray("items");
        String saved = "";
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Each item adds upValue and downValue side by side. The expected line holds only if
            // the unused one of the two is an empty string, because a missing key would add
            // "null". For example, "A相过压" with upValue "245" and downValue "" gives "A相过压=245 ".
            saved += item.getString("targetItemName") + "=" + item.getString("upValue") + item.getString("downValue") + " ";
        }
        assertEquals("A相过压=245 A相欠压=190 B相过压=250 B相欠压=185 C相过压=255 C相欠压=195 ", saved);

        // A second screen built from the same intent reloads from `api`, so it must show the saved
        // values.
        DeviceSpecLimenSettingActivity again = Robolectric.buildActivity(DeviceSpecLimenSettingActivity.class,
                limits.getIntent()).setup().get();
        waitUntil(() -> showsText(again, "A相过压"));
        assertEquals("245", limitField(again, "A相过压").getText().toString());
        assertEquals("185", limitField(again, "B相欠压").getText().toString());
    }

    @Test
    public void limitRowsKeepTheTypedValueForTheJson() {
        // Tests the row adapter alone: the text typed into a row's field must reach the JSON the
        // adapter builds. On failure, the assertion message prints that JSON.
        LimenSetingOpEntity over = new LimenSetingOpEntity();
        over.targetItemName = "A相过压";
        over.targetDevicePhase = "A";
        over.upValue = "250";
        LimenSettingOpAdapter adapter = new LimenSettingOpAdapter(RuntimeEnvironment.getApplication());
        adapter.loadData(Arrays.asList(over));
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        ((EditText) row.findViewById(R.id.name_et)).setText("245");
        assertTrue(adapter.getAllEditableJson(), adapter.getAllEditableJson().contains("\"upValue\":\"245\""));
    }

    @Test
    public void stepAndVoltageLimitScreensOpenWithTheirPhaseFields() {
        // Both screens are launched with no extras. The test only checks that every phase input
        // field is visible.
        StepLimenSettingActivity step = launch(StepLimenSettingActivity.class, null);
        for (int id : new int[]{R.id.a_phase_et, R.id.b_phase_et, R.id.c_phase_et}) {
            assertTrue(step.findViewById(id).isShown());
        }
        assertTrue(showsText(step, "C相"));
        VoltageLimenSettingActivity voltage = launch(VoltageLimenSettingActivity.class, null);
        for (int id : new int[]{R.id.a_hight_phase_et, R.id.a_low_phase_et, R.id.b_hight_phase_et,
                R.id.b_low_phase_et, R.id.c_high_phase_et, R.id.c_low_phase_et}) {
            assertTrue(voltage.findViewById(id).isShown());
        }
        assertTrue(showsText(voltage, "C相下限"));
    }

    @Test
    public void groupIsChosenFromTheListAfterCreatingANewOne() {
        ActivityController<DeviceSettingActivity> settings = settings("D1004");
        tap(settings.get(), R.id.group_belongs_layout);
        // The group list reaches the create screen and then reloads after a pause and resume, so
        // the new group can be picked.
        ActivityController<DeviceGroupListSelectingActivity> groups = follow(DeviceGroupListSelectingActivity.class);
        ListView lv = groups.get().findViewById(R.id.group_lv);
        waitUntil(() -> positionOfGroup(lv, "办公楼") > 0);

        tap(groups.get(), R.id.group_add_tv);
        DeviceGroupCreateActivity create = follow(DeviceGroupCreateActivity.class).get();
        ((EditText) create.findViewById(R.id.group_name_tv)).setText("三号车间");
        tap(create, R.id.title_bar_right_tv);
        waitUntil(create::isFinishing);

        groups.pause().resume();
        waitUntil(() -> positionOfGroup(lv, "三号车间") > 0);
        clickItem(lv, positionOfGroup(lv, "三号车间"));
        waitUntil(groups.get()::isFinishing);
        // The new group's id is read from the adapter item at the row found by name.
        String groupId = ((DeviceGroupEntity) lv.getAdapter().getItem(positionOfGroup(lv, "三号车间"))).groupId;
        assertEquals(groupId, api.device("D1004").getString("groupId"));
        // D1005 must also take the new group id, so the change is not limited to the chosen
        // device.
        assertEquals(groupId, api.device("D1005").getString("groupId"));
        settings.pause().resume();
        waitUntil(() -> "三号车间".equals(text(settings.get(), R.id.group_belongs_tv)));
    }

    @Test
    public void slaveIsMadeAMaster() {
        ActivityController<DeviceSettingActivity> settings = settings("D1005");
        // D1005 starts as a branch under "办公楼总闸", and its group row is disabled.
        assertEquals("支路", text(settings.get(), R.id.master_or_slaver_tv));
        assertEquals("办公楼总闸", text(settings.get(), R.id.master_belongs_tv));
        assertFalse(settings.get().findViewById(R.id.group_belongs_layout).isEnabled());

        tap(settings.get(), R.id.master_or_slaver_layout);
        DeviceGroupMasterOrSlaveSelectingActivity role = follow(DeviceGroupMasterOrSlaveSelectingActivity.class).get();
        tap(role, R.id.master_tv);
        waitUntil(role::isFinishing);
        // Becoming a master stores deviceUseType "1" and clears parentDeviceId.
        assertEquals("1", api.device("D1005").getString("deviceUseType"));
        assertNull(api.device("D1005").getString("parentDeviceId"));

        settings.pause().resume();
        waitUntil(() -> "主路".equals(text(settings.get(), R.id.master_or_slaver_tv)));
        // The screen is resumed as a master, so the master row is hidden and the group row can be
        // used again.
        assertFalse(settings.get().findViewById(R.id.master_belongs_layout).isShown());
        assertTrue(settings.get().findViewById(R.id.group_belongs_layout).isEnabled());
    }

    /**
     * `setup` takes the screen through create, start and resume. The wait ends once the device
     * name has loaded, so callers can read every field right away.
     */
    private static ActivityController<DeviceSettingActivity> settings(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class)
                .putExtra("device_id", deviceId);
        ActivityController<DeviceSettingActivity> settings =
                Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup();
        waitUntil(() -> !text(settings.get(), R.id.name_tv).isEmpty());
        return settings;
    }

    /** The input of the threshold row with this title. */
    private static EditText limitField(Activity limits, String title) {
        ViewGroup rows = limits.findViewById(R.id.cotainer_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                return row.findViewById(R.id.name_et);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
