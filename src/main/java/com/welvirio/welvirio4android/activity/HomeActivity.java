/*
 * Hosts the app's four main pages in a swipe pager controlled by a bottom radio-button bar, and
 * starts MyMqttService once the overlay permission is held. onCreate builds the pages in a fixed
 * order, positions 0 to 3, and the tab listeners, the static starters and the realtime refresh all
 * rely on that order. Two listeners keep tab and page in step: a swipe checks the matching button,
 * and a button press moves the pager and runs a hide/show fragment transaction tracked through
 * currentFragment. An intent that reaches the running instance through onNewIntent can switch
 * page, refresh page 0, or finish the activity.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.CommonFragmentPagerAdapter;
import com.welvirio.welvirio4android.fragment.DeviceAddingFragment;
import com.welvirio.welvirio4android.fragment.DeviceAlertFragment;
import com.welvirio.welvirio4android.fragment.MineFragment;
import com.welvirio.welvirio4android.fragment.MonitorRealtimeFragment;
import com.welvirio.welvirio4android.service.MyMqttService;
import com.welvirio.welvirio4android.view.HomeViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity {
    private RadioGroup mRadioGroup;
    private HomeViewPager mViewPager;
    /**
     * Pages in pager order; index 0 must stay the MonitorRealtimeFragment because
     * freshDeviceRealTimeFragment casts it.
     */
    private List<Fragment> mViewList;

    private CommonFragmentPagerAdapter myFragmentPagerAdapter;
    private FragmentManager mFragmentManager;
    /**
     * Page to show; it starts at 0 and is later set from an incoming intent's "mCurrentIndex"
     * extra before being passed to the pager.
     */
    private int mCurrentIndex = 0;
    private boolean mHasPermission;
    private int backNum;
    private int connectType = 0;
    /**
     * The four page fragments; initFragments and the click methods create each one only while its
     * field is null.
     */
    MonitorRealtimeFragment deviceRealtimeFragment;
    DeviceAddingFragment deviceAddingFragment;
    DeviceAlertFragment deviceWarningFragment;
    MineFragment mineFragment;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The fragment manager and pager must be ready before initFragments, which builds the
        // adapter from them and selects mCurrentIndex (0 on first creation).
        mFragmentManager = getSupportFragmentManager();
        mViewPager = (HomeViewPager) findViewById(R.id.viewpager);
        mViewList = new ArrayList<>();
        initFragments();

        // Runs after the pages exist; it may open the system overlay settings screen, and the
        // return from that screen lands in onActivityResult.
        check();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Intent extras are read only here, not in onCreate, so they take effect when an intent
     * reaches the existing instance. "mCurrentIndex" wins over "exit" when both are present; an
     * intent with neither, or with no extras, changes nothing.
     */
    private void getIntentDataFromOnNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("mCurrentIndex")) {
                mCurrentIndex = bundle.getInt("mCurrentIndex");
                // Page 0 is refreshed before the pager switches to it, so arriving there shows
                // fresh data.
                if (mCurrentIndex == 0) {
                    freshDeviceRealTimeFragment();
                }
                mViewPager.setCurrentItem(mCurrentIndex);
            } else if (bundle.containsKey("exit")) {
                HomeActivity.this.finish();
            }
        }
    }


    /**
     * Index 0 is the realtime monitor page, the first fragment added in initFragments.
     */
    public static void startActivity4Current0(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentIndex", 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Index 1 is the device-adding page, matching the add order in initFragments.
     */
    public static void startActivityFromDeviceAddedSucess(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentIndex", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Index 3 is the last page added, the MineFragment.
     */
    public static void startActivity4Mine(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentIndex", 3);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends "exit" with no "mCurrentIndex", so getIntentDataFromOnNewIntent takes its finish
     * branch.
     */
    public static void startActivity4ExitApp(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("exit", true);
        context.startActivity(intent);
    }

    /**
     * Works because initFragments adds the MonitorRealtimeFragment first; reordering the adds
     * would make this cast fail.
     */
    public void freshDeviceRealTimeFragment() {
        if(mViewList != null) {
            ((MonitorRealtimeFragment)mViewList.get(0)).refresh();
        }

    }

    /**
     * Each add happens only while its field is null, so a repeat call adds no duplicate pages. The
     * add order fixes the pager positions: 0 realtime, 1 adding, 2 alert, 3 mine.
     */
    private void initFragments() {
        if (deviceRealtimeFragment == null) {
            deviceRealtimeFragment = new MonitorRealtimeFragment();
            mViewList.add(deviceRealtimeFragment);
        }
        // currentFragment starts on page 0, so the first tab transaction in addOrShowFragment has
        // a fragment to hide.
        currentFragment = deviceRealtimeFragment;

        if (deviceAddingFragment == null) {
            deviceAddingFragment = new DeviceAddingFragment();
            mViewList.add(deviceAddingFragment);
        }

        if (deviceWarningFragment == null) {
            deviceWarningFragment = new DeviceAlertFragment();
            mViewList.add(deviceWarningFragment);
        }

        if (mineFragment == null) {
            mineFragment = new MineFragment();
            mViewList.add(mineFragment);
        }

        // The adapter is built once over this same mViewList instance.
        if (myFragmentPagerAdapter == null) {
            myFragmentPagerAdapter = new CommonFragmentPagerAdapter(mFragmentManager, mViewList);
            mViewPager.setAdapter(myFragmentPagerAdapter);
        }

        mViewPager.setCurrentItem(mCurrentIndex);
        // Syncs the tab bar to swipes by checking the button that matches the selected position.
        // It uses mRadioGroup, which is assigned below; the setCurrentItem call above runs before
        // this listener is attached.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                if (pos == 0) {
                    mRadioGroup.check(R.id.monitor_realtime_rb);
                } else if (pos == 1) {
                    mRadioGroup.check(R.id.device_addding_rb);
                } else if (pos == 2) {
                    mRadioGroup.check(R.id.device_warnning_rb);
                } else if (pos == 3) {
                    mRadioGroup.check(R.id.mine_rb);
                }
            }
        });

        // The first button is checked before the change listener is attached, so this triggers no
        // page change or transaction.
        mRadioGroup = (RadioGroup) findViewById(R.id.bottom_banner);
        mRadioGroup.check(R.id.monitor_realtime_rb);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setCurrentItem with false switches without a scroll animation. For the first
                // three tabs the matching click method hides the previous fragment and shows the
                // chosen one, while the mine tab only moves the pager.
                switch (checkedId) {
                    case R.id.monitor_realtime_rb:
                        mViewPager.setCurrentItem(0, false);
                        clickRealMonitor();
                        break;
                    case R.id.device_addding_rb:
                        clickDeviceAdd();
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.device_warnning_rb:
                        mViewPager.setCurrentItem(2, false);
                        clickDeviceAlarm();
                        break;
                    case R.id.mine_rb:
                        mViewPager.setCurrentItem(3, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Does nothing until initFragments has created the realtime fragment.
     */
    private void showUnconfiguredDeviceDialog() {
        if (deviceRealtimeFragment == null) {
            return;
        }
        deviceRealtimeFragment.getUnconfiguredDeviceCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new intent to the running instance switch page or close it, using the extras that
        // the static starters above put in.
        getIntentDataFromOnNewIntent(intent);
    }

    /**
     * Request code that ties the settings screen opened by go2Authorize to the check in
     * onActivityResult.
     */
    private int REQUEST_SYSTEM_DIALOG_CODE = 1;
    /**
     * Below API 23 this does nothing. At 23 or above it starts MyMqttService if overlays are
     * allowed, and otherwise sends the user to grant them.
     */
    private void check() {
        //悬浮框
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(HomeActivity.this)) {
                startMqttService();
            } else {
                go2Authorize();
            }
        }
    }

    private void go2Authorize() {
        // Opens the system overlay-permission screen scoped to this package; the outcome is
        // checked in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SYSTEM_DIALOG_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is re-read from Settings rather than taken from resultCode. Once granted,
        // the alarm service starts. While it is still denied, "接受" reopens the settings screen and
        // every return repeats this check; "不接受" only closes the dialog.
        if (requestCode == REQUEST_SYSTEM_DIALOG_CODE) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(HomeActivity.this)) {
                    startMqttService();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("此权限不接受，将无法为你推送告警信息!!!")
                            .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    go2Authorize();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("不接受", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Each call asks the system to start the service; if it is already running, the system
     * delivers the intent to it again instead of creating a second instance.
     */
    private void startMqttService() {
        Intent intentService = new Intent(this, MyMqttService.class);
        startService(intentService);
    }

    private Fragment currentFragment;

    /**
     * All click methods follow one pattern: create the fragment if its field is null, open a new
     * transaction, and hand it to addOrShowFragment, which commits it.
     */
    private void clickRealMonitor() {
        if (deviceRealtimeFragment == null) {
            deviceRealtimeFragment = new MonitorRealtimeFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        addOrShowFragment(ft, deviceRealtimeFragment);
    }

    private void clickDeviceAdd() {
        if (deviceAddingFragment == null) {
            deviceAddingFragment = new DeviceAddingFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        addOrShowFragment(ft, deviceAddingFragment);
    }

    private void clickDeviceAlarm() {
        if (deviceWarningFragment == null) {
            deviceWarningFragment = new DeviceAlertFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        addOrShowFragment(ft, deviceWarningFragment);
    }

    private void clickMine() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        addOrShowFragment(ft, mineFragment);
    }


    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current one, shows
     * the target, commits, and records the target as current. The passed transaction is committed
     * here, so callers must not reuse it.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment) return;
        if (!fragment.isAdded()) { // 未被添加的页面由 ViewPager 添加，这里只标记为显示
            transaction.hide(currentFragment).show(fragment).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

}
