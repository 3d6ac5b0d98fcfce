package com.welvirio.welvirio4android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Listens for UDP datagrams on PORT and only logs their text.
 */
public class UdpReceiverService extends Service {

    public static final String TAG = "UdpReceiverService";
    public static final int PORT = 12345;//广播接收者端口

    // The one receive thread and the socket it waits on; onDestroy closes that socket and ends it.
    private Thread receiveThread;
    private DatagramSocket datagramSocket;
    private boolean isDestroyed;

    /**
     * 绑定服务时开启接收线程
     */
    @Override
    public IBinder onBind(Intent intent) {

        // Every bind starts the receive thread unless it runs; null means binders get no interface.
        startThread();
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "UdpReceiverService onStartCommand");
        // A start (TestActivity's UDP button) opens the receive thread as a bind does.
        startThread();
        //返回START_STICKY 系统在资源充足时会 进行此时重新创建 保持服务开启
        int result = super.onStartCommand(intent, flags, startId);
        Log.i(TAG, "UdpReceiverService started sucess!!!!" + result);
        return result;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            isDestroyed = true;
            if (datagramSocket != null) datagramSocket.close();
        }
        Log.i(TAG, "UdpReceiverService destroyed sucess!!!!");
    }

    /**
     * 在后台线程中循环接收UDP数据
     */

    private void startThread() {
        if (receiveThread != null) {
            return;
        }
        receiveThread = new Thread() {

            @Override
            public void run() {

                // The loop ends once onDestroy has run.
                while (true) {
                    try {
                        //接受服务端发过来的数据
                        synchronized (UdpReceiverService.this) {
                            if (isDestroyed) return;
                            datagramSocket = new DatagramSocket(null);
                        }
                        // Must be set before bind, which is why the socket is created unbound; it
                        // lets the port be rebound right after the previous close.
                        datagramSocket.setReuseAddress(true);
                        datagramSocket.bind(new InetSocketAddress(PORT));
                        // Datagrams longer than 1024 bytes are truncated.
                        byte[] data = new byte[1024];
                        DatagramPacket receivePacket = new DatagramPacket(data, data.length);
                        datagramSocket.receive(receivePacket);
                        Log.e(TAG, "接收到的数据为：" + new String(receivePacket.getData(), 0, receivePacket.getLength()));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    } finally {
                        // Also after a failed bind or receive, so no socket is left open.
                        if (datagramSocket != null) datagramSocket.close();
                    }
                }
            }
        };
        receiveThread.start();

    }
}
