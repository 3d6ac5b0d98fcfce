/*
 * Routes five bound buttons through one click handler that switches on the clicked view's id.
 * onCreate only sets the layout and binds the views, and this class never writes to the two
 * message text views.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.service.UdpReceiverService;

/**
 * Entry screen that opens the login and Esptouch screens and starts UdpReceiverService; the start
 * and stop buttons are bound for clicks but do nothing.
 */
public class TestActivity extends BaseActivity {

  @BindView(R.id.login_btn)
  Button mLoginBtn;
  @BindView(R.id.esp_entrance_btn)
  Button mEspEntranceBtn;
  @BindView(R.id.udp_receiver_btn)
  Button mUdpReceiverBtn;
  @BindView(R.id.start)
  Button mStart;
  @BindView(R.id.stop)
  Button mStop;
  @BindView(R.id.msg_sended_tv)
  TextView mMsgSendedTv;
  @BindView(R.id.msg_received_tv)
  TextView mMsgReceivedTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_test);
    // Binding must come after setContentView because the click wiring looks the buttons up in the
    // inflated layout.
    ButterKnife.bind(this);
  }

  @Override
  protected void initViewAndDate() {

  }

  @OnClick({R.id.login_btn, R.id.esp_entrance_btn, R.id.udp_receiver_btn,
      R.id.start, R.id.stop})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.login_btn:
          startActivity(new Intent(mContext, LoginActivity.class));
        break;
      case R.id.esp_entrance_btn:
          startActivity(new Intent(mContext, EsptouchDemoActivity.class));
        break;
      case R.id.udp_receiver_btn:
          // Starting a service that is already running delivers another start command to it rather
          // than creating a second instance.
          startService(new Intent(mContext, UdpReceiverService.class));
        break;
      case R.id.start:
        break;
      case R.id.stop:
        break;
    }
  }
}
