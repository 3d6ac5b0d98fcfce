/*
 * Starts the real MQTT broker (Moquette, from Maven Central) in-process on 127.0.0.1 for the tests
 * and the start, once per JVM. It stands in for the vendor's broker only by where it runs.
 */
package standin;

import io.moquette.broker.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

public final class Broker {
    private static String sUri;

    private Broker() {
    }

    /** Starts the broker once and returns its URI, e.g. tcp://127.0.0.1:40123. */
    public static synchronized String start() throws IOException {
        if (sUri == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
            Properties props = new Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", String.valueOf(port));
            props.setProperty("persistence_enabled", "false");
            props.setProperty("allow_anonymous", "true");
            new Server().startServer(props);
            sUri = "tcp://127.0.0.1:" + port;
        }
        return sUri;
    }
}
