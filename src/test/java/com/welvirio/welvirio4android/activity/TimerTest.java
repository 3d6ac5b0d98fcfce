/*
 * Drives the timer list, the timer setting screen and the channel countdown dial, each reached
 * from D1001's detail screen. fromDetail opens that detail screen once per test, pauses it after
 * the first tap, and reuses it on later calls. closeDetail destroys it after each test. The checks
 * read the api "timers" table and D1001's relayList directly. Private helpers simulate
 * pull-to-refresh gestures, pick items and times in dialogs, read drawn dial text, and check the
 * countdown screen's poll handler.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 27-29: the timer list, adding a timer, and the channel countdown, from D1001's detail screen. */
public class TimerTest extends AppTestBase {

    /**
     * This is null until the first fromDetail call in a test; after that it holds the paused
     * detail screen that later calls tap again.
     */
    private ActivityController<DeviceMonitorDetailActivity> mDetail;

    /**
     * Taps an entry of D1001's detail screen, opened (and its refresh paused) once per test, and
     * follows into the screen it starts.
     */
    private <T extends Activity> T fromDetail(int entryId, Class<T> cls) {
        // On later calls the detail screen is already set up and paused, so only the entry is
        // tapped.
        if (mDetail != null) {
            tap(mDetail.get(), entryId);
            return followStarted(cls);
        }
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMonitorDetailActivity.class);
        intent.putExtra("device_id", "D1001");
        intent.putExtra("device_name", "车间总闸");
        // setup runs the full launch lifecycle, so the detail screen starts loading D1001.
        mDetail = Robolectric.buildActivity(DeviceMonitorDetailActivity.class, intent).setup();
        // The device number showing means the detail data has arrived and the entries are usable.
        waitUntil(() -> showsText(mDetail.get(), "WV10000001"));
        tap(mDetail.get(), entryId);
        // Pausing and stopping only after the first tap keeps the detail screen's refresh from
        // running during the rest of the test.
        mDetail.pause().stop();
        return followStarted(cls);
    }

    @After
    public void closeDetail() {
        if (mDetail != null) {
            mDetail.destroy();
        }
    }

    /**
     * Only the attached child views are counted, so this counts the on-screen rows that show the
     * text. A count above 1 means a row was repeated.
     */
    private static int rowsShowing(ListView lv, String text) {
        int n = 0;
        for (int i = 0; i < lv.getChildCount(); i++) {
            n += showsText(lv.getChildAt(i), text) ? 1 : 0;
        }
        return n;
    }

    /** A finger drawn down from the top of the list, in steps as a real pull sends them. */
    private static void pullDown(ListView lv) {
        // The finger goes down at y=10, moves in ten 60-pixel steps to y=600, and lifts at t+700
        // ms. The steps are spread in time like a real drag.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /**
     * This returns the resource id the status drawable was created from, via the drawable's
     * shadow, so it can be compared with R.drawable constants.
     */
    private static int status(ListView lv, String text) {
        ImageView status = row(lv, text).findViewById(R.id.status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /**
     * This returns the live table entry, so a put on it changes what api serves; it returns null
     * once the timer is deleted.
     */
    private JSONObject timer(String id) {
        for (int i = 0; i < api.table("timers").size(); i++) {
            JSONObject t = api.table("timers").getJSONObject(i);
            if (id.equals(t.getString("timerId"))) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void listTogglesDeletesRefreshesAndOpensEditing() {
        TimerListActivity list = fromDetail(R.id.timer_tv, TimerListActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitUntil(() -> row(lv, "插座") != null);
        // The row shows the start and end times as HH:MM-HH:MM.
        assertTrue(showsText(row(lv, "照明"), "08:00-18:00"));

        // T2 is off: its switch starts it and shows the state the stand-in returns, then stops it.
        assertEquals(R.drawable.toggle, status(lv, "插座"));
        tap(row(lv, "插座").findViewById(R.id.status));
        waitUntil(() -> status(lv, "插座") == R.drawable.toggle_on);
        // The switch writes through api, so the table records status "1" when on and "0" when off.
        assertEquals("1", timer("T2").getString("timerStatus"));
        tap(row(lv, "插座").findViewById(R.id.status));
        waitUntil(() -> status(lv, "插座") == R.drawable.toggle);
        assertEquals("0", timer("T2").getString("timerStatus"));

        // Pull to refresh reloads page one (T1 changed meanwhile) without repeating rows.
        timer("T1").put("timerStartHhmm", "0900");
        // T1's start was edited in the table to 0900, so only a real reload can show 09:00.
        pullDown(lv);
        waitUntil(() -> showsText(lv, "09:00-18:00"));
        assertEquals(1, rowsShowing(lv, "照明"));
        // The wrapped adapter still holds just the two seeded timers, so the refresh replaced page
        // one rather than appending to it.
        assertEquals(2, ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount());

        // Long-press asks, then deletes T1.
        row(lv, "照明").performLongClick();
        // The long press must first ask for confirmation; only the positive button deletes.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> timer("T1") == null && row(lv, "照明") == null);

        // A tap opens the timer for editing, add opens an empty setting screen.
        tap(row(lv, "插座"));
        TimerSettingActivity edit = followStarted(TimerSettingActivity.class);
        assertEquals("插座", ((TextView) edit.findViewById(R.id.channel_tv)).getText().toString());
        // The edit screen is prefilled from T2, including its 19:00 start.
        assertEquals("19:00", ((TextView) edit.findViewById(R.id.open_time_tv)).getText().toString());
        tap(list, R.id.title_bar_right_tv);
        TimerSettingActivity add = followStarted(TimerSettingActivity.class);
        // The add screen receives the same device id as the list it was opened from.
        assertEquals("D1001", add.getIntent().getStringExtra("device_id"));
        assertEquals("", ((TextView) add.findViewById(R.id.channel_tv)).getText().toString());
    }

    @Test
    public void failedRefreshAndLoadMoreEndAndThatPageLoadsOnTheNextTry() {
        // Nineteen clones of T1 (T3 to T21) make 21 timers, one more than the 20 the first page
        // holds.
        for (int i = 3; i <= 21; i++) {
            api.table("timers").add(((JSONObject) timer("T1").clone()).fluentPut("timerId", "T" + i));
        }
        TimerListActivity list = fromDetail(R.id.timer_tv, TimerListActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitUntil(() -> lv.getAdapter() != null && ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 20);
        UserHelper.getInstance().clearUser(); // both requests are refused
        pullDown(lv);
        // The failed pull shows one toast.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        // Scrolling near the end asks for the next page, which fails too and shows the second
        // toast.
        lv.setSelection(lv.getCount() - 2);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);

        loginAsSeedUser();
        // After logging in again, scrolling up and back to the end retries the load; reaching 21
        // rows shows the failed page was not skipped.
        scrollUpAndToTheEnd(lv);
        waitUntil(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 21);
    }

    /** Clicks the item of the latest bottom dialog that shows the text. */
    private static void pickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This fails fast if the latest dialog is already closed, instead of searching a dismissed
        // window.
        assertTrue(dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * This is a depth-first search in child order for a TextView whose text equals the given
     * string; it returns the first match, or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a time row, turns the wheels of the picker dialog and confirms. */
    private static void pickTime(TimerSettingActivity setting, int rowId, int hour, int minute) {
        tap(setting, rowId);
        // The time picker is a DialogFragment found by the tag "year_month_day", so its dialog
        // exists only after the row tap added that fragment.
        Dialog dialog = ((DialogFragment) setting.getSupportFragmentManager()
                .findFragmentByTag("year_month_day")).getDialog();
        ((NumberPicker) dialog.findViewById(R.id.hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.min)).setValue(minute);
        // Confirming copies the wheel values into the setting screen.
        tap(dialog.findViewById(R.id.sure_tv));
    }

    @Test
    public void addsTimerWithCustomDaysAndEditsOne() {
        TimerListActivity list = fromDetail(R.id.timer_tv, TimerListActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitUntil(() -> row(lv, "插座") != null);
        tap(list, R.id.title_bar_right_tv);
        TimerSettingActivity setting = followStarted(TimerSettingActivity.class);

        tap(setting, R.id.channel_layout);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog("空调");
        tap(setting, R.id.freq_layout);
        pickInDialog("自定义");
        // The custom-day dialog is the latest dialog after "custom" is picked; two weekdays are
        // ticked in it before confirming.
        Dialog days = ShadowDialog.getLatestDialog();
        tap(days.findViewById(R.id.monday_cb));
        tap(days.findViewById(R.id.wednesday_cb));
        pickInDialog("确定");
        pickTime(setting, R.id.time_start_layout, 7, 5);
        pickTime(setting, R.id.time_end_layout, 22, 30);
        // The status row is tapped once, so the saved timer has status "1".
        tap(setting, R.id.status_layout);
        assertEquals("07:05", ((TextView) setting.findViewById(R.id.open_time_tv)).getText().toString());
        tap(setting, R.id.title_bar_right_tv);
        waitUntil(setting::isFinishing);
        // Saving finishes the screen with result code 201.
        assertEquals(201, shadowOf(setting).getResultCode());

        // The result is delivered to the list by hand with the same code, and the list reloads
        // because of it.
        shadowOf(list).receiveResult(setting.getIntent(), 201, null);
        waitUntil(() -> row(lv, "空调") != null);
        assertTrue(showsText(row(lv, "空调"), "07:05-22:30"));
        assertTrue(showsText(row(lv, "空调"), "自定义执行"));
        // The new timer is the third entry, after the two seeded ones.
        JSONObject saved = api.table("timers").getJSONObject(2);
        assertEquals("D1001-R3", saved.getString("relayId"));
        assertEquals("0705", saved.getString("timerStartHhmm"));
        assertEquals("2230", saved.getString("timerStopHhmm"));
        // Per these asserts, custom frequency is stored as "5", and Monday plus Wednesday are
        // stored as days "2,4".
        assertEquals("5", saved.getString("timerExecFreq"));
        assertEquals("2,4", saved.getString("timerCustomizeDays"));
        assertEquals("1", saved.getString("timerStatus"));

        // Editing T1 keeps its id and changes only what was picked.
        tap(row(lv, "照明"));
        TimerSettingActivity edit = followStarted(TimerSettingActivity.class);
        tap(edit, R.id.freq_layout);
        pickInDialog("工作日");
        tap(edit, R.id.title_bar_right_tv);
        waitUntil(edit::isFinishing);
        // The table still holds three timers, so editing updates T1 in place rather than adding
        // one.
        assertEquals(3, api.table("timers").size());
        assertEquals("3", timer("T1").getString("timerExecFreq"));
        // Only the frequency was picked, so T1 keeps its 0800 start and its frequency becomes "3".
        assertEquals("0800", timer("T1").getString("timerStartHhmm"));
    }

    /** The text the countdown dial draws. */
    private static String dial(TimerCoutDownActivity screen) {
        // This draws the dial onto a 400 by 400 bitmap and joins every text the shadow canvas
        // recorded, separated by spaces, because the dial draws its text rather than holding it in
        // TextViews.
        View view = screen.findViewById(R.id.countdown_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            text.append(shadowOf(canvas).getDrawnTextEvent(i).text).append(' ');
        }
        return text.toString();
    }

    @Test
    public void countdownStartsShowsRemainingAndCancels() {
        TimerCoutDownActivity screen = fromDetail(R.id.countdown_tv, TimerCoutDownActivity.class);
        // The state label showing means the first channel state has arrived.
        waitUntil(() -> showsText(screen, "开启"));
        // The seed's 90-minute countdown on channel 3 shows what remains.
        tap(screen, R.id.channel3_rb);
        // The seeded 90-minute countdown on channel 3 shows as 01:30, and the dial says the
        // channel will switch off.
        waitUntil(() -> showsText(screen, "开启") && dial(screen).contains("01:30"));
        assertTrue(dial(screen).contains("后关闭"));

        tap(screen, R.id.channel2_rb);
        waitUntil(() -> showsText(screen, "关闭"));
        tap(screen, R.id.five_min_tv);
        tap(screen, R.id.start_tv);
        waitUntil(screen::isFinishing);
        // relayList index 1 is channel 2.
        JSONObject relay2 = api.device("D1001").getJSONArray("relayList").getJSONObject(1);
        assertEquals(5, relay2.getIntValue("cdMinutes"));
        // Channel 2 was off, so the new countdown's target is "1", and the dial later says it will
        // switch on after 5 minutes.
        assertEquals("1", relay2.getString("cdTarget"));

        // fromDetail reuses the paused detail screen and taps its countdown entry again.
        TimerCoutDownActivity again = fromDetail(R.id.countdown_tv, TimerCoutDownActivity.class);
        waitUntil(() -> showsText(again, "开启"));
        tap(again, R.id.channel2_rb);
        waitUntil(() -> dial(again).contains("5分钟"));
        assertTrue(dial(again).contains("后开启"));
        // The title bar's right button cancels the countdown, which removes cdStart from the
        // relay.
        tap(again, R.id.title_bar_right_tv);
        waitUntil(again::isFinishing);
        assertFalse(relay2.containsKey("cdStart"));
    }

    @Test
    public void countdownReplyOnItsWayKeepsPickedMinutesAndDoesNotPollAPausedScreen() {
        TimerCoutDownActivity screen = fromDetail(R.id.countdown_tv, TimerCoutDownActivity.class);
        // Both the state and a queued poll are awaited, so the screen is fully running before the
        // checks.
        waitUntil(() -> showsText(screen, "开启") && polling(screen));

        // Channel 2 is asked for, then the screen pauses: no poll until it resumes.
        screen.findViewById(R.id.channel2_rb).performClick();
        // The pause comes after the channel request but before its reply.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        waitUntil(() -> showsText(screen, "关闭"));
        // Even after the reply arrives, a paused screen queues no poll; resuming queues one again.
        assertFalse(polling(screen));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        waitUntil(() -> polling(screen));

        // Channel 1 is asked for, then 5 minutes are picked: the reply keeps them.
        screen.findViewById(R.id.channel1_rb).performClick();
        // The minutes are picked while the channel 1 reply is still on its way.
        tap(screen, R.id.five_min_tv);
        waitUntil(() -> showsText(screen, "开启"));
        // The reply leaves the picked five minutes ticked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.five_minute_checked).getVisibility());
        // Once minutes are picked and the reply has come, no further poll is queued.
        assertFalse(polling(screen));
        tap(screen, R.id.start_tv);
        waitUntil(screen::isFinishing);
        assertEquals(5, api.device("D1001").getJSONArray("relayList").getJSONObject(0).getIntValue("cdMinutes"));
    }

    /** True while the countdown screen has its next poll queued. */
    private static boolean polling(TimerCoutDownActivity screen) {
        // This reads the private mHandler field and checks for a queued message with what 0, the
        // screen's next poll.
        return ((Handler) ReflectionHelpers.getField(screen, "mHandler")).hasMessages(0);
    }

    @Test
    public void incompleteTimerAndCountdownAreRefused() {
        TimerListActivity list = fromDetail(R.id.timer_tv, TimerListActivity.class);
        tap(list, R.id.title_bar_right_tv);
        TimerSettingActivity setting = followStarted(TimerSettingActivity.class);
        // Empty fields are refused one at a time: channel, start time, end time, frequency, then
        // custom days.
        tap(setting, R.id.title_bar_right_tv);
        assertEquals("请选择通道", ShadowToast.getTextOfLatestToast());
        tap(setting, R.id.channel_layout);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog("照明");
        tap(setting, R.id.title_bar_right_tv);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(setting, R.id.time_start_layout, 6, 0);
        tap(setting, R.id.title_bar_right_tv);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickTime(setting, R.id.time_end_layout, 7, 0);
        tap(setting, R.id.title_bar_right_tv);
        assertEquals("请选择重复次数", ShadowToast.getTextOfLatestToast());
        tap(setting, R.id.freq_layout);
        pickInDialog("自定义");
        // Confirming with no weekday ticked still leaves the form unsavable.
        pickInDialog("确定"); // no weekday ticked
        tap(setting, R.id.title_bar_right_tv);
        assertEquals("请选择重复日期", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        // None of the refused saves reached api; the table still holds the two seeded timers.
        assertEquals(2, api.table("timers").size());

        // No minutes chosen, then the device goes offline: start is refused without a request.
        TimerCoutDownActivity screen = fromDetail(R.id.countdown_tv, TimerCoutDownActivity.class);
        waitUntil(() -> showsText(screen, "开启"));
        tap(screen, R.id.start_tv);
        // Start with no minutes chosen is refused before any online check.
        assertEquals("未设置倒计时时间", ShadowToast.getTextOfLatestToast());
        api.setDeviceOnline("WV10000001", false);
        tap(screen, R.id.channel2_rb);
        // Picking a channel after the device went offline shows the offline toast.
        waitUntil(() -> ShadowToast.showedToast("当前设备已离线"));
        tap(screen, R.id.three_min_tv);
        tap(screen, R.id.start_tv);
        assertEquals("设备已离线", ShadowToast.getTextOfLatestToast());
        // No cdStart on channel 2 proves the refused start sent no request.
        assertFalse(api.device("D1001").getJSONArray("relayList").getJSONObject(1).containsKey("cdStart"));
    }
}
