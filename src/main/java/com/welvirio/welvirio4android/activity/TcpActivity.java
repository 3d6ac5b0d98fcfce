package com.welvirio.welvirio4android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.tcp.TcpClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcpActivity extends BaseActivity {

  @BindView(R.id.tcp_tv)
  TextView mTcpTv;
  @BindView(R.id.result_tv)
  TextView mResultTv;

  private String serverIP = System.getProperty("tcp.server", "203.0.113.10");
  private int serverPort = 8586;

  private final MyHandler myHandler = new MyHandler(this);
  private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
  private TcpClient tcpClient = null;
  // One worker builds the client and then runs each send, so a send always finds it built.
  private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.ac_tcp_test);
    ButterKnife.bind(this);
    registerReceiver(myBroadcastReceiver, new IntentFilter("tcpClientReceiver"));

    // tcpClient stays null until this task has run, and it is built on the worker thread rather
    // than the UI thread.
    mExecutor.execute(new Runnable() {
      @Override
      public void run() {
        tcpClient = new TcpClient(serverIP, serverPort);
      }
    });


  }

  @Override
  protected void initViewAndDate() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The worker ends with the screen once its queued sends have run.
    mExecutor.shutdown();
  }

  @OnClick(R.id.tcp_tv)
  public void onViewClicked() {

      // send runs on the worker thread after the client is built, not on the UI thread that
      // delivers the click.
      mExecutor.execute(new Runnable() {
        @Override
        public void run() {
          tcpClient.send("000111");
        }
      });

  }

  /**
   * Turns broadcasts with action "tcpClientReceiver" into a message with what = 1 that carries the
   * extra of the same name; other actions are ignored.
   */
  private class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // A broadcast without an action throws here, since switching on a null String throws
      // NullPointerException.
      switch (action) {
        case "tcpClientReceiver":
          String msg = intent.getStringExtra("tcpClientReceiver");
          Message message = Message.obtain();
          message.what = 1;
          message.obj = msg;
          // 使用Handler分发Message
          myHandler.sendMessage(message);
          break;
      }
    }
  }

  /**
   * Created with the activity on the main thread, so handleMessage runs there and may touch
   * mResultTv; it appends the text for what 1 and 2 and ignores other values.
   */
  private class MyHandler extends Handler {
    //持有弱引用TcpActivity
    private WeakReference<TcpActivity> mActivity;
    MyHandler(TcpActivity activity) {
      mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      if (mActivity != null) {
        switch (msg.what) {
          case 1:
            mResultTv.append(msg.obj.toString());
            break;
          case 2:
            mResultTv.append(msg.obj.toString());
            break;
        }
      }
    }
  }

}
