/*
 * Robolectric test of the MQTT alarm path. A local broker is started once and its address is put
 * in a system property. Home is launched so it starts MyMqttService, which the test then creates
 * from the recorded intent. A separate Paho client publishes an alarm JSON to the user's topic
 * until the service's alert shows. The test then checks the alert's text and window type, taps its
 * positive button, and follows the started intent into the device detail screen.
 */
package com.welvirio.welvirio4android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.activity.DeviceMonitorDetailActivity;
import com.welvirio.welvirio4android.activity.HomeActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;

import standin.Broker;

/** Job 18: an alarm published on the user's topic shows over the app, and "查看" opens the device. */
public class AlarmPushTest extends AppTestBase {

    @BeforeClass
    public static void startBroker() throws Exception {
        // MyMqttService reads the broker into a static final when it is first loaded
        System.setProperty("mqtt.broker", Broker.start());
    }

    @Test
    public void anAlarmOnTheUsersTopicShowsOverTheAppAndOpensTheDevice() throws Exception {
        loginAsSeedUser();
        ShadowSettings.setCanDrawOverlays(true);
        launch(HomeActivity.class, null);
        // Robolectric only records Home's start of the service; the test builds and starts the
        // service itself from that intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MyMqttService> service = Robolectric.buildService(MyMqttService.class, start)
                .create().startCommand(0, 1);
        MqttClient cloud = new MqttClient(System.getProperty("mqtt.broker"), "cloud-test", new MemoryPersistence());
        cloud.connect();
        try {
            byte[] alarm = new JSONObject().fluentPut("msgId", "P1").fluentPut("deviceId", "D1002")
                    .fluentPut("deviceNo", "WV10000002").fluentPut("deviceName", "车间照明")
                    .fluentPut("msgTitle", "设备告警").fluentPut("msgContent", "线路漏电流超过阈值")
                    .toJSONString().getBytes(StandardCharsets.UTF_8);
            // the service subscribes on its own thread: publish until the alert shows
            for (int i = 0; i < 20 && shownAlert() == null; i++) {
                cloud.publish(MyMqttService.getTopic("U1001"), alarm, 1, false);
                long until = System.currentTimeMillis() + 500;
                waitUntil(() -> shownAlert() != null || System.currentTimeMillis() > until);
            }
            AlertDialog alert = shownAlert();
            String text = shadowOf(alert).getMessage().toString();
            assertTrue(text, text.contains("车间照明") && text.contains("线路漏电流超过阈值"));
            // An overlay window type needs the overlay permission, which the settings shadow
            // grants above.
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, alert.getWindow().getAttributes().type);

            tap(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DeviceMonitorDetailActivity.class.getName(), open.getComponent().getClassName());
            // The intent is started from outside an activity, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            ActivityController<DeviceMonitorDetailActivity> detail =
                    Robolectric.buildActivity(DeviceMonitorDetailActivity.class, open).setup();
            waitUntil(() -> showsText(detail.get(), "WV10000002"));
            assertTrue(showsText(detail.get(), "车间照明"));
            detail.pause().stop().destroy();
        } finally {
            // Cleanup runs even when an assertion fails, so the client and the service do not
            // outlive the test.
            cloud.disconnect();
            cloud.close();
            service.destroy();
        }
    }

    /** The alarm's alert (Home may show its own dialog about unconfigured devices first). */
    private static AlertDialog shownAlert() {
        // Null until the latest dialog is both showing and titled as the alarm; callers loop on
        // this.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && "设备告警".equals(String.valueOf(shadowOf(dialog).getTitle()))
                ? dialog : null;
    }
}
