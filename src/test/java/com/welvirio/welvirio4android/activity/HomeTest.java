package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.support.v4.view.ViewPager;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.service.MyMqttService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Job 8: the four tabs by tap and by swipe, the overlay permission and the alarm service. */
public class HomeTest extends AppTestBase {

    @Test
    public void tabsSwitchByTapAndSwipe() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.viewpager);
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.mine_rb).getParent();

        home.findViewById(R.id.mine_rb).performClick();
        assertEquals(3, pager.getCurrentItem());
        home.findViewById(R.id.device_warnning_rb).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.device_addding_rb).performClick();
        assertEquals(1, pager.getCurrentItem());

        home.findViewById(R.id.monitor_realtime_rb).performClick();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertEquals(R.id.device_addding_rb, tabs.getCheckedRadioButtonId());
        pager.setCurrentItem(2);
        assertEquals(R.id.device_warnning_rb, tabs.getCheckedRadioButtonId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(home, "暂无数据") || showsText(home, "告警"));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(home, "下一步"));
    }

    @Test
    public void asksForOverlayThenStartsAlarmService() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        launch(HomeActivity.class, null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertTrue(service.getComponent().getClassName().equals(MyMqttService.class.getName()));
    }
}
