/*
 * Lets the user point SocketService at a TCP address and send it Wi-Fi credentials. onCreate fills
 * the address and Wi-Fi fields from values saved in UserHelper. start_btn saves the current fields
 * and binds SocketService with the address as intent extras; once onServiceConnected hands back
 * the service, the send buttons pass text orders to it. Messages arrive as MessageEvent posts on
 * EventBus and are shown in a dialog. When bound, disconnect, restart and onDestroy each unbind
 * and release the socket, and onDestroy also unregisters from EventBus and stops the service.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.MessageEvent;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.service.SocketService;
import com.welvirio.welvirio4android.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketActivity extends BaseActivity {
    private String ip;
    private String port;



    @BindView(R.id.tcp_et)
    EditText mTcpEt;
    @BindView(R.id.tcp_port_et)
    EditText mTcpPortEt;
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.start_btn)
    Button mStartBtn;
    @BindView(R.id.wifi_name_et)
    EditText mWifiNameEt;

    private ServiceConnection sc;
    /**
     * True only after bindService returned true and before a teardown path clears it. It guards
     * every unbindService call, so unbindService never runs without a binding.
     */
    private boolean isBinded;
    /**
     * Null until onServiceConnected runs, so the click handlers check it before each send or
     * release.
     */
    public SocketService socketService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket);

        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration onMessageArrived is
        // never called.
        EventBus.getDefault().register(this);

        // Values saved by the last start or restart are shown again, and an empty stored value
        // leaves the field at its layout default.
        ip = UserHelper.getInstance().getIp();
        port = UserHelper.getInstance().getPort();
        if (!TextUtils.isEmpty(ip)){
            mTcpEt.setText(ip);
        }
        if (!TextUtils.isEmpty(port)){
            mTcpPortEt.setText(port);
        }
        // ip and port are read back from the fields after prefill; start_btn binds with the text
        // in the fields when it is pressed.
        ip = mTcpEt.getText().toString().trim();
        port = mTcpPortEt.getText().toString().trim();
        String wifiName = UserHelper.getInstance().wifi();
        String wifipwd = UserHelper.getInstance().wifipwd();
        if (!TextUtils.isEmpty(wifiName)){
            mWifiNameEt.setText(wifiName);
        }
        if (!TextUtils.isEmpty(wifipwd)){
            mPwdEt.setText(wifipwd);
        }
    }

    @Override
    protected void initViewAndDate() {

    }

    /**
     * Binding is asynchronous, so socketService keeps its earlier value until onServiceConnected
     * fires for the new connection.
     */
    private void bindSocketService(String ip, String port) {
        // A second start drops the earlier binding, so its ServiceConnection is not leaked.
        if (isBinded) {
            unbindService(sc);
        }
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.i(SocketService.class.getSimpleName(), "onServiceConnected");
                // The cast holds only if SocketService's onBind returns a SocketBinder; anything
                // else throws ClassCastException here.
                SocketService.SocketBinder binder = (SocketService.SocketBinder) iBinder;

                socketService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.i(SocketService.class.getSimpleName(), "onServiceDisconnected");
                // Android calls this when the connection is lost, not on unbindService;
                // socketService was set by the earlier onServiceConnected.
                socketService.releaseSocket(false);
            }
        };

        Intent intent = new Intent(getApplicationContext(), SocketService.class);
        // Both values travel as strings, and BIND_AUTO_CREATE creates the service if it is not
        // already running.
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        isBinded = bindService(intent, sc, BIND_AUTO_CREATE);
    }


    @OnClick({R.id.send_finish_btn, R.id.discon_socket, R.id.sendBtn, R.id.start_btn, R.id.start_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discon_socket:
                if (isBinded) {
                    if (sc != null) {
                        unbindService(sc);
                        if (socketService != null) {
                            socketService.releaseSocket(false);
                        }
                    }
                    isBinded = false;
                }
                break;
            case R.id.sendBtn:
                // For Wi-Fi name HomeNet and password abc123 the order is
                // "wifiname,HomeNet,pwd,abc123".
                String order = "wifiname," + mWifiNameEt.getText().toString().trim() + ",pwd," + mPwdEt.getText().toString().trim();
                // socketService is assigned only in onServiceConnected, so before start_btn has
                // bound nothing is sent.
                if (socketService != null) {
                    socketService.sendOrder(order);
                }
                break;
            case R.id.send_finish_btn:
                // Sends the fixed order "finish", and nothing is sent until a service connection
                // exists.
                if (socketService != null) {
                    socketService.sendOrder("finish");
                }
                break;
            case R.id.start_btn:
                // Saving before binding means the next onCreate, including the one after
                // start_new, refills these fields.
                UserHelper.getInstance().saveWifi(mWifiNameEt.getText().toString().trim(), mPwdEt.getText().toString().trim());


                UserHelper.getInstance().saveTcp(mTcpEt.getText().toString().trim(), mTcpPortEt.getText().toString().trim());
                bindSocketService(mTcpEt.getText().toString().trim(), mTcpPortEt.getText().toString().trim());
                break;
            case R.id.start_new:
                UserHelper.getInstance().saveTcp(mTcpEt.getText().toString().trim(), mTcpPortEt.getText().toString().trim());
                UserHelper.getInstance().saveWifi(mWifiNameEt.getText().toString().trim(), mPwdEt.getText().toString().trim());

                // Same teardown as discon_socket: unbind, release the socket, then clear the flag
                // so onDestroy does not unbind a second time.
                if (isBinded) {
                    if (sc != null) {
                        unbindService(sc);
                        if (socketService != null) {
                            socketService.releaseSocket(false);
                        }
                    }
                    isBinded = false;
                }
                // The current screen finishes and a fresh SocketActivity starts, and its onCreate
                // reads the values saved just above.
                finish();
                IntentUtil.startActivity(mContext, SocketActivity.class);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isBinded) {
            if (sc != null) {
                unbindService(sc);
                if (socketService != null) {
                    socketService.releaseSocket(false);
                }
            }
            isBinded = false;
        }
        // stopService ends the service only if it was started; a service that was only bound is
        // destroyed once its last binding is removed.
        stopService(new Intent(getApplicationContext(), SocketService.class));
    }


    /**
     * MAIN delivers on the UI thread, so the dialog can be built directly, and each message opens
     * its own dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrived(MessageEvent event){
        String message = event.getMessage();


        new AlertDialog.Builder(mContext)
                .setTitle("收到的消息")
                .setMessage(message)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }


}
