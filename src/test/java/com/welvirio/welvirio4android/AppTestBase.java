package com.welvirio.welvirio4android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.activity.DeviceMonitorDetailActivity;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** Runs the app under Robolectric against the API stand-in, reseeded for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected ApiServer api;
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    @Before
    public void startStandIns() {
        api = ApiServer.start();
        System.setProperty("api.host", api.host());
        api.reset();
        UserHelper.getInstance().clearUser();
    }

    /** Closes what the test started, so screen timers stop polling into later tests. */
    @After
    public void closeScreensAndForgetUser() {
        for (ActivityController<?> controller : sStarted) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or never resumed
            }
        }
        sStarted.clear();
        UserHelper.getInstance().clearUser();
    }

    /** Stores the seed user with a token the stand-in issued, as a log-in would. */
    protected void loginAsSeedUser() {
        JSONObject user = api.user(PHONE);
        UserEntity entity = JSON.parseObject(user.toJSONString(), UserEntity.class);
        entity.userToken = api.tokenFor(PHONE);
        UserHelper.getInstance().saveUser(entity);
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers arrive on other threads). A
     * condition that throws, e.g. on a list whose adapter the answer has not set yet, is not met.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time", failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a second, so that the answers of requests in flight arrive. */
    protected static void letAnswersArrive() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debounce needs between taps. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return track(Robolectric.buildActivity(cls, intent));
    }

    private static <T extends Activity> T track(ActivityController<T> controller) {
        sStarted.add(controller);
        return controller.setup().get();
    }

    /** Builds the activity that the app started last, with the Intent it used. */
    protected static <T extends Activity> T followStarted(Class<T> expected) {
        return follow(expected).get();
    }

    /** Like followStarted, keeping the controller to pause and resume the screen. */
    protected static <T extends Activity> ActivityController<T> follow(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        track(controller);
        return controller;
    }

    /** Opens the detail screen of the seed master D1001 and waits for its info. */
    protected static DeviceMonitorDetailActivity openDetailOfD1001() {
        Bundle extras = new Bundle();
        extras.putString("device_id", "D1001");
        extras.putString("device_name", "车间总闸");
        DeviceMonitorDetailActivity detail = launch(DeviceMonitorDetailActivity.class, extras);
        waitUntil(() -> showsText(detail, "WV10000001"));
        return detail;
    }

    /** Clicks a list row as a finger would, through the list's item-click listener. */
    protected static void clickItem(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int positionOfGroup(ListView lv, String name) {
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof DeviceGroupEntity && name.equals(((DeviceGroupEntity) item).groupName)) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls a paged list up and then down to its end again, where it asks for more. */
    protected static void scrollUpAndToTheEnd(ListView lv) {
        lv.setSelection(0);
        waitUntil(() -> lv.getLastVisiblePosition() < lv.getCount() - 1);
        lv.setSelection(lv.getCount() - 2);
    }

    /** The laid-out row of the list that shows the text, or null. */
    protected static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (showsText(lv.getChildAt(i), text)) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The drawable resource an ImageView shows. */
    protected static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** True when a visible TextView under the root shows the text. */
    protected static boolean showsText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }
}
