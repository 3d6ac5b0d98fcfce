package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.service.UdpReceiverService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import standin.DeviceServer;

/** Jobs 39-41: the test screen's UDP receiver, the TCP test and the socket test, over 127.0.0.1. */
public class DebugNetworkTest extends AppTestBase {

    @BeforeClass
    public static void localTcpServer() {
        System.setProperty("tcp.server", "127.0.0.1");
    }

    /** bindService creates the service and hands its binder to the screen, as on a device. */
    @Before
    public void realBinding() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void plainBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    private static void sendUdp(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), UdpReceiverService.PORT));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void testScreenOpensLoginAndEsptouchAndStartsUdpReceiver() {
        TestActivity test = launch(TestActivity.class, null);
        tap(test, R.id.login_btn);
        followStarted(LoginActivity.class);
        tap(test, R.id.esp_entrance_btn);
        followStarted(EsptouchDemoActivity.class);

        tap(test, R.id.udp_receiver_btn);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UdpReceiverService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UdpReceiverService.class, started).create().startCommand(0, 1);
        // Datagrams sent before the receiver has bound its port are lost, so keep sending.
        waitUntil(() -> {
            sendUdp("hello 12345");
            return logged(UdpReceiverService.TAG, "hello 12345");
        });
    }

    @Test
    public void tcpTestShowsWhatTheServerSendsBack() {
        DeviceServer.start();
        TcpActivity tcp = launch(TcpActivity.class, null);
        waitUntil(() -> ReflectionHelpers.getField(tcp, "tcpClient") != null);
        tap(tcp, R.id.tcp_tv);
        TextView result = tcp.findViewById(R.id.result_tv);
        waitUntil(() -> result.getText().toString().contains("000111"));
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void socketTestConnectsSendsWifiAndFinishThenDisconnects() {
        DeviceServer device = DeviceServer.start();
        SocketActivity socket = launch(SocketActivity.class, null);
        ((EditText) socket.findViewById(R.id.tcp_et)).setText("127.0.0.1");
        ((EditText) socket.findViewById(R.id.tcp_port_et)).setText(String.valueOf(device.port()));
        ((EditText) socket.findViewById(R.id.wifi_name_et)).setText("home-wifi");
        ((EditText) socket.findViewById(R.id.pwd_et)).setText("12345678");
        tap(socket, R.id.start_btn);
        waitUntil(() -> "connected".equals(latestDialogMessage()));

        tap(socket, R.id.sendBtn);
        waitUntil(() -> device.lastDeviceNo() != null && device.lastDeviceNo().equals(latestDialogMessage()));
        assertNotNull(api.deviceByNo(device.lastDeviceNo()));
        assertEquals("home-wifi", api.deviceByNo(device.lastDeviceNo()).getString("deviceWorkWifiName"));

        tap(socket, R.id.send_finish_btn);
        waitUntil(() -> "ok".equals(latestDialogMessage()));

        tap(socket, R.id.discon_socket);
        tap(socket, R.id.send_finish_btn);
        assertTrue(logged("SocketService", "socket连接错误"));
    }

    @Test
    public void socketTestTapsBeforeTheServiceConnectsSendNothing() {
        SocketActivity socket = launch(SocketActivity.class, null);
        tap(socket, R.id.sendBtn);
        tap(socket, R.id.send_finish_btn);
        assertFalse(socket.isFinishing());
    }
}
