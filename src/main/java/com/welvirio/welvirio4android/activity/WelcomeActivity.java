package com.welvirio.welvirio4android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.constants.CommonConstants;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.utils.IntentUtil;

public class WelcomeActivity extends BaseActivity {

  @BindView(R.id.imgv)
  ImageView mImgv;

  private Handler mHandler;

  private Runnable mRunableTask;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // finish() only schedules the close. The rest of onCreate still runs and sets the layout.
    // The launch that initViewAndDate has already posted is cancelled, so the app stays closed.
    if ("exitApp".equals(getIntent().getStringExtra("action"))) {
      mHandler.removeCallbacks(mRunableTask);
      finish();
    }
    setContentView(R.layout.activity_welcome);
    ButterKnife.bind(this);
  }

  /**
   * Starts with action exitApp, which onCreate checks in order to finish at once. CLEAR_TOP drops
   * the activities stacked above WelcomeActivity.
   */
  public static void start4Exit(Context ctx) {
    Intent it = new Intent(ctx, WelcomeActivity.class);
    it.putExtra("action", "exitApp");
    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ctx.startActivity(it);
  }

  @Override
  protected void initViewAndDate() {
    // After 2000 ms, opens Home or Login depending on login state. It then finishes, so Back does
    // not return here.
    mRunableTask = () -> {
      startActivity(UserHelper.getInstance().isLogined() ? new Intent(mContext, HomeActivity.class) : new Intent(mContext, LoginActivity.class));
      finish();
    };
    // The handler and task are kept as fields so the exit start and the click handler can cancel
    // the pending launch.
    mHandler = new Handler();
    mHandler.postDelayed(mRunableTask, 2000);
  }

  @OnClick(R.id.imgv)
  public void onViewClicked() {
    // Shortcut to the demo list; never taken in this build
    if (CommonConstants.ENV.equals("XING")) {
      mHandler.removeCallbacks(mRunableTask);
      IntentUtil.startActivity(mContext,DemoListActivity.class);
    }
  }
}
