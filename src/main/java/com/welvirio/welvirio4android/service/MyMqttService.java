/*
 * Keeps one MQTT client per service instance and uses it across several threads. onStartCommand
 * starts a background thread that creates the client, connects and subscribes. The client's
 * callback thread parses each message and posts it to the main thread, where showAlert builds and
 * shows a system-overlay dialog. The mClient field is shared by the connecting thread, later start
 * commands and onDestroy, which disconnects it.
 */
package com.welvirio.welvirio4android.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.welvirio.welvirio4android.activity.DeviceMonitorDetailActivity;
import com.welvirio.welvirio4android.bean.MqttMsgEntity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * 告警推送: subscribes to the logged-in user's alarm topic and shows each message as an alert over
 * the app (the overlay permission HomeActivity asks for); its button opens the device's detail.
 */
public class MyMqttService extends Service {

    /**
     * Read from the system property mqtt.broker, with the literal URI as the fallback when that
     * property is unset.
     */
    public static final String BROKER = System.getProperty("mqtt.broker", "tcp://api.vendor.example:1883");

    /**
     * Dialogs must be built on the UI thread, but MQTT callbacks arrive on the client's own
     * thread, so alerts are posted through this main-looper handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until connect assigns it; once it is non-null, later start commands do not connect
     * again.
     */
    private MqttClient mClient;

    /**
     * One topic per user: for example, user id 42 gives alarm/42, and connect subscribes to it.
     */
    public static String getTopic(String userId) {
        return "alarm/" + userId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final UserEntity user = UserHelper.getInstance().getUserEntity();
        // Connects only once, and only when a user is logged in; with no user the service stays
        // idle until the next start command. The connect runs off the main thread because
        // MqttClient.connect blocks on the network.
        if (mClient == null && user != null) {
            new Thread(() -> connect(user.userId)).start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again; the intent is never read here, so a null redelivery does no harm.
        return START_STICKY;
    }

    private void connect(String userId) {
        try {
            // The client id is built from the user id, for example android-42; MemoryPersistence
            // keeps in-flight QoS state in memory only.
            mClient = new MqttClient(BROKER, "android-" + userId, new MemoryPersistence());
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.outLog("mqtt connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // The payload is decoded as UTF-8 and mapped onto MqttMsgEntity by fastjson,
                    // still on the client's callback thread.
                    MqttMsgEntity entity = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8), MqttMsgEntity.class);
                    mHandler.post(() -> showAlert(entity));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // With automatic reconnect, the client restores a lost connection itself, so
            // connectionLost only logs.
            options.setAutomaticReconnect(true);
            mClient.connect(options);
            // QoS 1 means at-least-once delivery, so the same alarm can arrive, and be shown, more
            // than once.
            mClient.subscribe(getTopic(userId), 1);
        } catch (MqttException e) {
            // A failure is only logged, and no retry is scheduled here.
            LogUtil.outLog("mqtt connect failed: " + e);
        }
    }

    private void showAlert(final MqttMsgEntity entity) {
        // A service has no activity window, so the dialog uses the application context and can
        // only appear as an overlay window, set up below.
        AlertDialog dialog = new AlertDialog.Builder(getApplicationContext())
                .setTitle(entity.msgTitle)
                .setMessage(entity.deviceName + "\n" + entity.msgContent)
                .setPositiveButton("查看", (d, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", entity.deviceId);
                    bundle.putString("device_name", entity.deviceName);
                    // The context is not an Activity, so IntentUtil adds FLAG_ACTIVITY_NEW_TASK;
                    // the device id and name travel as the extras device_id and device_name.
                    IntentUtil.startActivity(getApplicationContext(), DeviceMonitorDetailActivity.class, bundle);
                })
                .setNegativeButton("忽略", null)
                .create();
        // The window type must be set before show(). API 26 and later require
        // TYPE_APPLICATION_OVERLAY, and older versions use TYPE_PHONE; both need the
        // draw-over-other-apps permission.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (mClient != null) {
            try {
                // Only a client that was created is disconnected; a failure is logged and
                // destruction still continues.
                mClient.disconnect();
            } catch (MqttException e) {
                LogUtil.outLog("mqtt disconnect failed: " + e);
            }
        }
        super.onDestroy();
    }
}
