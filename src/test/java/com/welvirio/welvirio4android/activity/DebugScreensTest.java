/*
 * Exercises the main debug menu, the demo list and several try-out screens: a GIF view, a
 * swipe-to-reveal list, a time picker shown both as a dialog and as a popup, a photo result screen
 * that uploads, and screens that are only checked to open. Taps, list item clicks and hand-built
 * touch events drive the screens. Results are read back from views, from the shadowed dialog and
 * popup window, and from the API's uploads table. A temporary-folder rule holds a copy of one of
 * the app's drawable images, which serves as the photo.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.welvirio.timepicker.TimePickerPopUpWindow;
import com.welvirio.timepicker.data.Type;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;

import org.devio.takephoto.model.TImage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;

/** Jobs 38 and 42: the debug menu, the demo list and the try-out screens. */
public class DebugScreensTest extends AppTestBase {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; the photo test copies
     * its image here.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void debugMenuAndDemoListOpenTheirTargets() {
        MainActivity main = launch(MainActivity.class, null);
        tap(main, R.id.go_2_login_tv);
        followStarted(LoginActivity.class);
        tap(main, R.id.go_2_simple_tv);
        followStarted(SimpleActivity.class);
        tap(main, R.id.go_2_esptouch_tv);
        followStarted(EsptouchDemoActivity.class);

        DemoListActivity demos = launch(DemoListActivity.class, null);
        ListView lv = demos.findViewById(R.id.lv);
        // Exactly three entries, the three whose rows are looked up next.
        assertEquals(3, lv.getAdapter().getCount());
        View glide = row(lv, "TestGlideActivity");
        assertTrue(row(lv, "SwipeListActivity") != null && row(lv, "EsptouchDemoActivity") != null);
        // Clicks through the list's item-click path with the row's own view and its position, as a
        // user tap would.
        lv.performItemClick(glide, lv.getPositionForView(glide), 0);
        followStarted(TestGlideActivity.class);
    }

    @Test
    public void demoListClosesItsProgressDialogOnceListed() {
        launch(DemoListActivity.class, null);
        // The latest dialog is the list's progress dialog, which must already be dismissed by the
        // time launch returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gifSwipeRowsTimePickerAndGroupPopup() {
        TestGlideActivity gif = launch(TestGlideActivity.class, null);
        ImageView imgv = gif.findViewById(R.id.imgv);
        // Glide decodes the image asynchronously, so the view holds a GifDrawable only later.
        waitUntil(() -> imgv.getDrawable() instanceof GifDrawable);

        // A drag to the left opens the row's menu.
        SwipeListActivity swipe = launch(SwipeListActivity.class, null);
        ListView lv = swipe.findViewById(R.id.lv);
        View row = row(lv, "gropName 0");
        // y is the middle of the row in list coordinates, so every event stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 300, then twelve moves from 280 to 60 in steps of 20 px, stamped t + 300 − x,
        // that is 20 to 240 ms, then up at 60 at 300 ms: a 240 px leftward drag.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 60, y, 0));
        int menu = row.findViewById(R.id.btnMod).getWidth() + row.findViewById(R.id.btnDelete).getWidth();
        // Non-zero width shows both buttons were laid out; without it a zero scroll would equal a
        // zero width and pass.
        assertTrue(menu > 0);
        assertEquals(menu, row.getScrollX());

        TestNewActivity test = launch(TestNewActivity.class, null);
        tap(test, R.id.test_date);
        Dialog picker = ((DialogFragment) test.getSupportFragmentManager()
                .findFragmentByTag("year_month_day")).getDialog();
        ((NumberPicker) picker.findViewById(R.id.hour)).setValue(9);
        ((NumberPicker) picker.findViewById(R.id.min)).setValue(5);
        tap(picker.findViewById(R.id.sure_tv));
        // Hour 9 and minute 5 must appear zero-padded as "09:05".
        assertEquals("09:05", ((TextView) test.findViewById(R.id.test_date)).getText().toString());
        tap(test, R.id.test_pop_custom);
        // The group popup is the latest popup window the application shadow recorded.
        PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(groups.isShowing());
        assertTrue(showsText(groups.getContentView(), "group 0"));
    }

    @Test
    public void popUpPickerOkClosesItAndDeliversTheChosenTime() {
        TestNewActivity test = launch(TestNewActivity.class, null);
        // A one-element array lets the callback lambda write the result; -1 shows the callback
        // never ran.
        long[] picked = {-1};
        TimePickerPopUpWindow window = new TimePickerPopUpWindow.Builder(test).setType(Type.HOURS_MINS)
                .setCallBack((popUp, millis) -> picked[0] = millis).build();
        window.getPopUpWindow(test, 0, test.findViewById(R.id.test_date));
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) shown.getContentView().findViewById(R.id.hour)).setValue(0);
        ((NumberPicker) shown.getContentView().findViewById(R.id.min)).setValue(0);
        tap(shown.getContentView().findViewById(R.id.ok_tv));
        assertFalse(shown.isShowing());
        Calendar midnight = Calendar.getInstance();
        // Builds today at 00:00:00 in the default time zone; clearing MILLISECOND matters, since
        // getInstance keeps the current milliseconds and the comparison is exact.
        midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), picked[0]);
    }

    @Test
    public void resultShowsThePhotoAndUploadsIt() throws Exception {
        File photo = new File(mFolder.getRoot(), "photo.png");
        // The source path is resolved against the working directory, so the test must run from the
        // module root.
        Files.copy(Paths.get("src/main/res/drawable/toggle_on.png"), photo.toPath());
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(photo.getPath(), photo.getPath()));
        Bundle extras = new Bundle();
        // The result screen takes its photos as a serializable list of TImage under "images".
        extras.putSerializable("images", images);

        ResultActivity result = launch(ResultActivity.class, extras);
        LinearLayout shown = result.findViewById(R.id.llImages);
        assertEquals(1, shown.getChildCount());
        ImageView img = shown.getChildAt(0).findViewById(R.id.imgShow1);
        // The upload finishes in the background, so both the shown image and the single upload row
        // are waited for.
        waitUntil(() -> img.getDrawable() != null && api.table("uploads").size() == 1);
        assertEquals("photo.png", api.table("uploads").getJSONObject(0).getString("fileName"));
    }

    @Test
    public void screensWithoutContentOpen() {
        Class<?>[] screens = {HttpTestActivity.class, TempActivity.class, WifiListActivity.class,
                DeviceMonitorListDetailInfoActivity.class, StepLimenSettingActivity.class,
                VoltageLimenSettingActivity.class};
        for (Class<?> cls : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = launch((Class<? extends Activity>) cls, null);
            // The class's simple name is the failure message, so a failing assertion names the
            // screen that closed itself.
            assertFalse(cls.getSimpleName(), screen.isFinishing());
        }
        // Launches a fresh instance to read its list, as the loop keeps no reference to the
        // screens it opened.
        ListView rows = launch(DeviceMonitorListDetailInfoActivity.class, null).findViewById(R.id.lv);
        assertEquals(1 + 5, rows.getAdapter().getCount());
    }
}
