package com.welvirio.welvirio4android.tcp;

import android.content.Intent;
import android.util.Log;

import com.welvirio.welvirio4android.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A plain TCP client. The constructor connects (so it must not run on the main thread) and starts
 * a thread that sends every chunk read from the server as a broadcast with action
 * "tcpClientReceiver" and the text in the extra of the same name.
 */
public class TcpClient {
    private static final String TAG = "TcpClient";
    private Socket mSocket;
    private OutputStream mOutputStream;

    public TcpClient(String host, int port) {
        try {
            mSocket = new Socket(host, port);
            mOutputStream = mSocket.getOutputStream();
        } catch (IOException e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed", e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                receive();
            }
        }).start();
    }

    private void receive() {
        try {
            InputStream in = mSocket.getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                String text = new String(buffer, 0, len);
                Intent intent = new Intent("tcpClientReceiver");
                intent.setPackage(MyApplication.getContext().getPackageName());
                intent.putExtra("tcpClientReceiver", text);
                MyApplication.getContext().sendBroadcast(intent);
            }
        } catch (IOException e) {
            Log.e(TAG, "receive failed", e);
        }
    }

    /**
     * Writes on the calling thread; does nothing when the connection failed.
     */
    public void send(String msg) {
        if (mOutputStream == null) {
            return;
        }
        try {
            mOutputStream.write(msg.getBytes());
            mOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
        }
    }
}
