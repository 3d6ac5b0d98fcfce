/*
 * Keeps one TCP client connection open for a bound Android service and passes what the server
 * sends on as EventBus MessageEvent posts. onBind stores ip and port from the Intent extras, then
 * initSocket starts a single thread that connects, posts a type-1 "connected" event and reads
 * until end of stream. Failures are sorted by exception type: a refused connection retries through
 * releaseSocket(true) while the retry budget lasts, and the other cases post type-3 events or stop
 * the service. Bound callers reach the instance through SocketBinder and send text with sendOrder.
 * The socket, connectThread and outputStream fields are shared across threads, and releaseSocket
 * clears them so a later initSocket can create new ones.
 */
package com.welvirio.welvirio4android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.welvirio.welvirio4android.bean.MessageEvent;
import com.welvirio.welvirio4android.utils.ToastUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SocketService extends Service {

    /**
     * Null until the connect thread creates it and again after releaseSocket; together with
     * connectThread it gates initSocket so only one connection attempt runs at a time.
     */
    private Socket socket;
    private Thread connectThread;
    private InputStream ins;
    /**
     * Created at construction so onDestroy can always cancel it; sendBeatData builds a new one
     * only if this field is null.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    private OutputStream outputStream;
    private String ip;
    private String port;
    /**
     * The same binder goes to every bind; getService hands the caller this service instance.
     */
    private SocketBinder socketBinder = new SocketBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(SocketService.class.getSimpleName(), "onBind");
        ip = intent.getStringExtra("ip");
        port = intent.getStringExtra("port");
        // The extras must be stored first because the connect thread reads ip and port from these
        // fields; the port string is parsed only on that thread.
        initService();
        return socketBinder;
    }

    // 给调用者返回IBinder实例
    public class SocketBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    @Override
    public void onRebind(Intent intent) {

        super.onRebind(intent);
        Log.i(SocketService.class.getSimpleName(), "onRebind");
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(SocketService.class.getSimpleName(), "onStartCommand");

        //开启一条线程来与服务器通信
        initService();

        return super.onStartCommand(intent, flags, startId);
    }

    // 完成ip连接请求的代码
    private void initService() {
        //初始化socket
        initSocket();
    }

    private boolean isReConnect = true;

    /**
     * Retry budget, spent by every initSocket call, even one that starts no thread. Trace for a
     * refused server: the first call leaves 2 and retries, the retry leaves 1 and retries again,
     * the third leaves 0 and posts ECONNABORTED, so there are three attempts in all.
     */
    private int reconnectNum = 3;
    private void initSocket() {
        reconnectNum --;

        // releaseSocket nulls both fields before it calls initSocket again, so a retry passes this
        // check.
        if (null == socket && null == connectThread) {//防止多次创建socket资源

            connectThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    System.out.println("初始化SOCKET连接");

                    // Kept to tell a socket that releaseSocket closed from one that failed here.
                    final Socket own = socket = new Socket();

                    try {
                        // Blocks for up to 180000 ms; running out of time raises
                        // SocketTimeoutException, which posts a type-3 "timeout" event without a
                        // retry.
                        socket.connect(new InetSocketAddress(ip, Integer.valueOf(port)), 180000);//连接超时 3m

                        if (socket.isConnected()) {
                            MessageEvent evt = new MessageEvent("connected");
                            evt.setType(1);
                            EventBus.getDefault().post(evt);

                            // Each read() becomes one event, so what counts as a message follows
                            // the read chunks of at most 1024 bytes, not any framing the server
                            // uses.
                            byte[] bf = new byte[1024];
                            ins = socket.getInputStream();//获取数据输入流

                            int len = 0;

                            while ((len = ins.read(bf)) != -1) {
                                // trim strips surrounding whitespace such as a trailing newline,
                                // so the greeting compares equal to the literal below.
                                String msg = new String(bf, 0, len).trim();   // 收取到的消息
                                System.out.println("data:" + msg);
                                Log.i("tcp", "收到服务器的数据----------------1-----------------------------:" + msg);
                                if ( "Welcome to the AsyncSocket Echo Server".equals(msg)){
                                    //先传输过来的数据不做显示
                                } else {
                                    Log.i("tcp", "收到服务器的数据--------------2-------------------------------:" + msg);
                                    EventBus.getDefault().post(new MessageEvent(msg));
                                }
                            }
                            // The server closed the connection: released and reported below.
                            throw new EOFException();
                        }


                    } catch (Exception e) {
                        Log.e(SocketService.class.getSimpleName(), "socket:ip" + ip + " port" + port + " :excep->" + e.getMessage());

                        if ((e instanceof SocketTimeoutException)) {
                            MessageEvent evt = new MessageEvent("timeout");
                            evt.setType(3);
                            EventBus.getDefault().post(evt);
                            releaseSocket(false);
                        } else if(e instanceof NoRouteToHostException){//没有网络连接

                            toastMsg("该地址不存在，请检查");
                             // Posts no event and does not release the socket here; onDestroy
                             // releases it when the service is actually destroyed.
                             stopSelf();
                        }else if((e instanceof ConnectException )) {
                            System.out.println("initSocket");
                            // The initSocket call that started this attempt has already
                            // decremented the counter, so 0 here means the budget is used up.
                            if(reconnectNum>0){
                                releaseSocket(true);
                            }else {
                                releaseSocket(false);
                                MessageEvent evt = new MessageEvent("ECONNABORTED");
                                evt.setType(3);
                                EventBus.getDefault().post(evt);
                            }

                        } else {
                            // Also reached when releaseSocket closes the socket while read() is
                            // blocked, which resets the retry budget. A reset, an end of stream or
                            // a missing or non-numeric port leaves the socket open: it is released
                            // here, so a later bind can connect, and reported as an abort.
                            reconnectNum = 3;
                            if (!own.isClosed()) {
                                releaseSocket(false);
                                MessageEvent evt = new MessageEvent("ECONNABORTED");
                                evt.setType(3);
                                EventBus.getDefault().post(evt);
                            }
                        }

                    }

                }
            });

            connectThread.start();

        } else if (null != socket && socket.isConnected()) {
            toastMsg("socket已连接");
        }
    }


    // 关闭连接并杀死线程
    private void closeSocketAndKillThread() {
        // Closing makes a blocked read on the connect thread throw, but unlike releaseSocket this
        // leaves the fields set.
        if (null != socket && !socket.isClosed()) {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != connectThread) connectThread.stop();
    }

    /**
     * Bound to the main looper so toasts requested from background threads are shown on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void toastMsg(String msg) {
        final String m = msg;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), m, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //发送命令
    public void sendOrder(String order) {

        // Checked on the caller's thread; the write thread reads the field again because it may
        // change before that thread runs.
        if (null != socket && socket.isConnected()) {

            final String o = order;

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        // Read once: releaseSocket on another thread may null the field meanwhile.
                        Socket s = socket;
                        if (null != s) {
                            // Kept in the shared field so releaseSocket can close the stream.
                            outputStream = s.getOutputStream();
                            if (null != outputStream) {
                                // The text is encoded as GBK and sent as raw bytes, with no
                                // delimiter added after it.
                                outputStream.write(o.getBytes("gbk"));//发送数据到服务端

                                outputStream.flush();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }).start();

        } else {
            Log.i(SocketService.class.getSimpleName(), "socket连接错误,请重试");
            return;
        }
    }

    //检查连接状态,已连接时提示

    public void checkAlive() {
        if (null != socket && socket.isConnected()) {
            ToastUtils.showShortToast(getApplicationContext(), "已连接");
        }

    }


    //开始接收消息
    public void startToReceiveMessage() {
        if (null != socket && socket.isConnected()) {
            toastMsg("状态已连接");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        byte[] bs = new byte[1024];
                        int len;

                        // This reader shares the stream with the connect thread's loop, so each
                        // chunk goes to whichever thread reads it first, and here the greeting is
                        // neither trimmed nor filtered out.
                        ins = socket.getInputStream();//获取数据输入流
                        while ((len = ins.read(bs)) != -1) {
                            String msg = new String(bs, 0, len);
                            Log.i("tcp", "收到服务器的数据---------------------------------------------:" + msg);
                            EventBus.getDefault().post(new MessageEvent(msg));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            Log.i(SocketService.class.getSimpleName(), "开始接收消息,但是socket还未连接");
            return;
        }


    }

    /**
     * 开始发送心跳包，
     */

    private void sendBeatData() {

        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    //定时发送心跳包
                    try {
                        outputStream = socket.getOutputStream();
                        outputStream.write("test".getBytes("gbk"));
                        outputStream.flush();
                    } catch (Exception e) {
                        toastMsg("连接断开，正在重连");
                        // The no-argument form releases the socket and then reconnects through
                        // initSocket.
                        releaseSocket();

                        e.printStackTrace();
                    }
                }
            };
        }

        // Sends "test" every 2000 ms, starting at once; Timer rejects scheduling the same
        // TimerTask a second time, so this may run only once per task.
        timer.schedule(task, 0, 2000);
    }


    //关闭socket并重新连接
    public void releaseSocket() {
        releaseSocket(true);
    }

    /**
     * The order matters: the stream and socket are closed first, which fails a blocked read on the
     * connect thread; there, own.isClosed() is true, so no second abort event is posted. The
     * fields are nulled next, so the optional initSocket passes its null check.
     */
    public void releaseSocket(boolean isConnect) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (Exception e) {
                Log.i(SocketService.class.getSimpleName(), "outputStream.close() excep--->" + e.getMessage());
            }
            outputStream = null;
        }
        if (null != socket) {
            try {
                socket.close();
            } catch (Exception e) {
                Log.i(SocketService.class.getSimpleName(), "socket.close() excep--->" + e.getMessage());
            }//关闭Socket
            socket = null;
        }
        if (null != connectThread) {
            // The old thread is not stopped; it ends through the exception from the closed socket,
            // while dropping the reference lets initSocket start a new thread.
            connectThread = null;
        }
        if(isConnect) {
            initSocket();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SocketService", "onDestroy");
        isReConnect = false;//stop reconnect
        // false so that destroying the service opens no new connection; timer.cancel then stops
        // any heartbeat task.
        releaseSocket(false);
        timer.cancel();
    }


}
