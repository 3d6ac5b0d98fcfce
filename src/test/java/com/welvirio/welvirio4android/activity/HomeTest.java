/*
 * Drives HomeActivity under Robolectric to check three things: the bottom radio buttons and the
 * ViewPager stay in step in both directions, recreating the activity leaves the tab bar's button
 * count unchanged, and the screen asks for the overlay permission before it starts MyMqttService.
 * Each test first logs in as the seed user from AppTestBase, because Home is opened as a signed-in
 * screen. The main looper is idled wherever a page's content loads after the switch.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.support.v4.view.ViewPager;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.service.MyMqttService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** Job 8: the four tabs by tap and by swipe, the overlay permission and the alarm service. */
public class HomeTest extends AppTestBase {

    @Test
    public void tabsSwitchByTapAndSwipe() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The RadioGroup is reached as the parent of one of its buttons, so the swipe checks read
        // the checked id from the group that holds the tab buttons.
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.mine_rb).getParent();

        home.findViewById(R.id.mine_rb).performClick();
        // Pages are indexed 0 to 3 in the order monitor, adding, warning, mine, so tapping the
        // last button must move the pager to 3.
        assertEquals(3, pager.getCurrentItem());
        home.findViewById(R.id.device_warnning_rb).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.device_addding_rb).performClick();
        assertEquals(1, pager.getCurrentItem());

        home.findViewById(R.id.monitor_realtime_rb).performClick();
        assertEquals(0, pager.getCurrentItem());

        // setCurrentItem acts as a swipe, and the assertion after it checks that a page change
        // updates the checked button.
        pager.setCurrentItem(1);
        assertEquals(R.id.device_addding_rb, tabs.getCheckedRadioButtonId());
        pager.setCurrentItem(2);
        assertEquals(R.id.device_warnning_rb, tabs.getCheckedRadioButtonId());
        // Idling runs posted work so the warning page's content has loaded before its text is
        // searched; either the empty-state text or alarm text passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(home, "暂无数据") || showsText(home, "告警"));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on page 1, the adding page must still show its next-step button, so its content
        // survives the round trip.
        assertTrue(showsText(home, "下一步"));
    }

    @Test
    public void aRecreatedHomeShowsItsTabsInThePagerNotInTheTabBar() {
        // Recreated (e.g. on rotation), Home's pager keeps the restored pages, so the tab's own
        // fragments are not added.
        loginAsSeedUser();
        // setup() runs the activity through to resumed, then recreate() destroys and rebuilds it
        // with saved state, as a rotation does.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup().recreate();
        HomeActivity home = controller.get();
        RadioGroup tabs = home.findViewById(R.id.bottom_banner);
        // The count is taken before the taps, so fragment views added into the tab bar by the taps
        // would raise it.
        int buttons = tabs.getChildCount();
        home.findViewById(R.id.device_addding_rb).performClick();
        home.findViewById(R.id.monitor_realtime_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(buttons, tabs.getChildCount());
        // Tearing the controller down keeps the recreated activity from carrying into later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void asksForOverlayThenStartsAlarmServiceOnlyWhenGranted() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Home starts the overlay settings screen for a result as soon as it launches; that intent
        // is reused below to deliver both answers.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // No service may start before the permission answer arrives.
        assertNull(app.getNextStartedService());

        // A cancelled result while overlays are still not allowed must bring up the refusal dialog
        // and still start no service.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertEquals("此权限不接受，将无法为你推送告警信息!!!",
                shadowOf(refused).getMessage().toString());
        assertNull(app.getNextStartedService());
        // The refusal is dismissed with its negative button, so the granted case starts from a
        // clear screen.
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The shadow setting is flipped before the result is delivered, so the activity's
        // permission check sees the grant when the OK result arrives.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent service = app.getNextStartedService();
        assertNotNull(service);
        assertEquals(MyMqttService.class.getName(), service.getComponent().getClassName());
        // The latest dialog is still the refused one, so the granted path opens no new dialog.
        assertEquals(refused, ShadowAlertDialog.getLatestAlertDialog());
    }
}
