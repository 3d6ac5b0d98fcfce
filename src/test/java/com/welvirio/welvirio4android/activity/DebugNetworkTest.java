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
import com.welvirio.welvirio4android.bean.MessageEvent;
import com.welvirio.welvirio4android.service.SocketService;
import com.welvirio.welvirio4android.service.UdpReceiverService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.DeviceServer;

/** Jobs 39-41: the test screen's UDP receiver, the TCP test and the socket test, over 127.0.0.1. */
public class DebugNetworkTest extends AppTestBase {

    /**
     * Runs once before any test in the class launches a screen, so code that reads "tcp.server"
     * connects to the loopback address.
     */
    @BeforeClass
    public static void localTcpServer() {
        System.setProperty("tcp.server", "127.0.0.1");
    }

    /** bindService creates the service and hands its binder to the screen, as on a device. */
    @Before
    public void realBinding() {
        // System properties are global to the JVM, so the after-method clears this one and other
        // test classes keep Robolectric's default binding.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void plainBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Goes through every captured log entry for the tag, skips entries with a null message, and is
     * true at the first message containing the text; it matches substrings, so "hello 12345" also
     * matches a longer line.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    /**
     * Encodes the text as UTF-8 and sends one datagram from an ephemeral local port to the
     * loopback address at the receiver's port; an I/O failure becomes an AssertionError and fails
     * the test.
     */
    private static void sendUdp(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), UdpReceiverService.PORT));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Binding succeeds only when no socket holds the port, and try-with-resources closes the probe
     * again at once; a SocketException, which includes BindException, means the port is still
     * taken.
     */
    private static boolean udpPortIsFree() {
        try (DatagramSocket socket = new DatagramSocket(UdpReceiverService.PORT)) {
            return true;
        } catch (SocketException e) {
            return false;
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
        // The tap only records the start request, so the service is built and created by hand from
        // that same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UdpReceiverService.class.getName(), started.getComponent().getClassName());
        ServiceController<UdpReceiverService> receiver =
                Robolectric.buildService(UdpReceiverService.class, started).create().startCommand(0, 1);
        // Datagrams sent before the receiver has bound its port are lost, so keep sending.
        waitUntil(() -> {
            // A datagram goes out on every poll until the receiver logs the text.
            sendUdp("hello 12345");
            return logged(UdpReceiverService.TAG, "hello 12345");
        });
        // A second start or a bind adds no receiver, and destroying the service frees the port.
        receiver.startCommand(0, 2).bind().destroy();
        // Polls instead of checking once, since the receiver may let go of the port only after
        // destroy returns; a later bind of the same port depends on it being free.
        waitUntil(DebugNetworkTest::udpPortIsFree);
    }

    @Test
    public void tcpTestShowsWhatTheServerSendsBack() {
        DeviceServer.start();
        TcpActivity tcp = launch(TcpActivity.class, null);
        // tcpClient is private, so it is read by reflection; a tap made before it is set would
        // have no client to send through.
        waitUntil(() -> ReflectionHelpers.getField(tcp, "tcpClient") != null);
        tap(tcp, R.id.tcp_tv);
        TextView result = tcp.findViewById(R.id.result_tv);
        // Waits for the server's reply, which must contain "000111", to reach the result view.
        waitUntil(() -> result.getText().toString().contains("000111"));
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null while no alert dialog has been shown, so callers compare with a constant's
        // equals, which is false on null.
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
        // After the start tap the screen must report the connection as an alert dialog whose
        // message is "connected".
        tap(socket, R.id.start_btn);
        waitUntil(() -> "connected".equals(latestDialogMessage()));

        tap(socket, R.id.sendBtn);
        // lastDeviceNo stays null until the server has handled the send, so it is checked for null
        // first; the dialog must then show that same number.
        waitUntil(() -> device.lastDeviceNo() != null && device.lastDeviceNo().equals(latestDialogMessage()));
        assertNotNull(api.deviceByNo(device.lastDeviceNo()));
        // The send must also have registered the device with the API, carrying the Wi-Fi name
        // typed into the screen.
        assertEquals("home-wifi", api.deviceByNo(device.lastDeviceNo()).getString("deviceWorkWifiName"));

        tap(socket, R.id.send_finish_btn);
        waitUntil(() -> "ok".equals(latestDialogMessage()));

        tap(socket, R.id.discon_socket);
        tap(socket, R.id.send_finish_btn);
        // Once disconnected, the finish tap has no connection, and SocketService must log its
        // connection-error line under its class name as tag.
        assertTrue(logged("SocketService", "socket连接错误"));
    }

    @Test
    public void socketTestTapsBeforeTheServiceConnectsSendNothing() {
        // No server is started and no address typed, so the service never connects; taps on send
        // and finish must not close the screen.
        SocketActivity socket = launch(SocketActivity.class, null);
        tap(socket, R.id.sendBtn);
        tap(socket, R.id.send_finish_btn);
        assertFalse(socket.isFinishing());
    }

    /**
     * EventBus may post from another thread, so a copy-on-write list lets the test thread read it
     * while events are added.
     */
    private final List<String> socketEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onSocketEvent(MessageEvent event) {
        // Receives events only while the instance is registered, which happens inside the last
        // test alone.
        socketEvents.add(event.getMessage());
    }

    @Test
    public void socketServiceReportsAFailedOrEndedConnectionAndConnectsOnTheNextBind() throws IOException {
        EventBus.getDefault().register(this);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        // Port 0 picks a free port, with backlog 5, bound to loopback only; try-with-resources
        // closes it even when an assertion fails.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            service.startCommand(0, 1); // before any bind, so with no port
            // Exact list equality, so a duplicate or extra event also keeps the wait going until
            // it times out.
            waitUntil(() -> socketEvents.equals(Arrays.asList("ECONNABORTED")));
            Intent bind = new Intent().putExtra("ip", "127.0.0.1").putExtra("port", String.valueOf(server.getLocalPort()));
            // Calls onBind directly with an intent carrying the IP and the port as a string, the
            // two extras the service is handed here.
            service.get().onBind(bind);
            // Accepting and closing at once gives the client an end of stream, which must yield
            // "connected" followed by "ECONNABORTED".
            server.accept().close(); // the server ends the connection
            waitUntil(() -> socketEvents.equals(Arrays.asList("ECONNABORTED", "connected", "ECONNABORTED")));
            service.get().onBind(bind);
            Socket reset = server.accept();
            // Waits for the fourth event, the second "connected", before the reset, so the reset
            // hits an established connection.
            waitUntil(() -> socketEvents.size() == 4);
            // SO_LINGER on with a timeout of 0 makes close send a TCP reset instead of an orderly
            // end, so the client sees a reset error.
            reset.setSoLinger(true, 0);
            reset.close(); // the server resets it
            waitUntil(() -> socketEvents.size() == 5 && "ECONNABORTED".equals(socketEvents.get(4)));
        } finally {
            // Unregistering in finally keeps a failed test from leaving this instance on the
            // shared default bus, and destroy stops the service and its connection.
            EventBus.getDefault().unregister(this);
            service.destroy();
        }
    }
}
