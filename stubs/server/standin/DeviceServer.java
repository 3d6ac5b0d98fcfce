/*
 * A plain stand-in for the device (the smart switch in its soft-AP provisioning mode), for the tests
 * and the start. A TCP server on 127.0.0.1, port 8586 by default, that reads each chunk the app
 * writes (GBK, no newline framing, as SocketService sends it) and answers it with one write:
 * "wifiname,<ssid>,pwd,<pwd>," → a new device number, which is made known to the ApiServer
 * stand-in (unregistered, offline until registered), or the number of the device it plays (see
 * playDevice); "finish" → "ok"; anything else is echoed.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceServer {
    private static final Charset GBK = Charset.forName("GBK");
    private static final Pattern WIFI = Pattern.compile("^wifiname,(.*),pwd,(.*?),?$", Pattern.DOTALL);
    private static DeviceServer sInstance;

    private final ApiServer mApi;
    private final ServerSocket mServerSocket;
    private volatile String mLastDeviceNo;
    private volatile String mPlayedDeviceNo;

    /** Starts the device on port 8586 once per JVM (with the shared ApiServer) and returns it. */
    public static DeviceServer start() {
        return start(8586);
    }

    /** Starts the device once per JVM on the port (0 = a free one); later calls return the same one. */
    public static synchronized DeviceServer start(int port) {
        if (sInstance == null) {
            try {
                sInstance = new DeviceServer(ApiServer.start(), port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    public DeviceServer(ApiServer api, int port) throws IOException {
        mApi = api;
        mServerSocket = new ServerSocket();
        mServerSocket.setReuseAddress(true);
        mServerSocket.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(this::acceptLoop, "device-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return mServerSocket.getLocalPort();
    }

    /** The device number handed out last, or null. */
    public String lastDeviceNo() {
        return mLastDeviceNo;
    }

    /**
     * Plays a device that already has this number (one provisioned before, known to the ApiServer
     * stand-in): provisioning answers it. With null, each provisioning is a new device.
     */
    public void playDevice(String deviceNo) {
        mPlayedDeviceNo = deviceNo;
    }

    public void stop() {
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (DeviceServer.class) {
            if (sInstance == this) sInstance = null;
        }
    }

    private void acceptLoop() {
        while (!mServerSocket.isClosed()) {
            try {
                Socket socket = mServerSocket.accept();
                Thread t = new Thread(() -> serve(socket), "device-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                String msg = new String(buf, 0, len, GBK).trim();
                if (msg.isEmpty()) continue;
                out.write(answer(msg).getBytes(GBK));
                out.flush();
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private String answer(String msg) {
        Matcher m = WIFI.matcher(msg);
        if (m.matches()) {
            String played = mPlayedDeviceNo;
            mLastDeviceNo = played != null ? played : mApi.announceDevice(m.group(1), m.group(2));
            return mLastDeviceNo;
        }
        if ("finish".equals(msg)) return "ok";
        return msg;
    }
}
