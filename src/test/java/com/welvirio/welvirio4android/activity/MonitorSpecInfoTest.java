/*
 * Checks MonitorSpecInfoActivity in two modes. In live mode, reached from device D1001's detail
 * screen, the phase icons and indicator lamps follow the api data. In history mode, opened with a
 * start time, previous, next and auto-play step through one phase's records in table order and
 * across a page boundary. records reads the same metrics table the activity queries, so expected
 * values come straight from it, and step waits for any loading dialog to close before comparing
 * the shown time, which makes page turns checkable.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 15: live metrics with phase switch and lamps; history by time range with previous, next and auto-play. */
public class MonitorSpecInfoTest extends AppTestBase {

    @Test
    public void liveMetricsFollowThePhaseAndLampStates() {
        loginAsSeedUser();
        DeviceMonitorDetailActivity detail = openDetailOfD1001();
        tap(detail, R.id.monitor_tv);
        // The detail screen is paused to mimic it leaving the foreground while the metrics screen
        // opens.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);

        MonitorSpecInfoActivity spec = followStarted(MonitorSpecInfoActivity.class);
        waitUntil(() -> !row(spec, R.id.voltage_layout).isEmpty());
        // The voltage row is built from left, center and right views holding label, value and
        // unit, so the joined text is the label, the live value and V.
        assertEquals("电压" + row(spec, R.id.voltage_layout) + "V", texts(spec.findViewById(R.id.voltage_layout)));
        assertEquals(View.GONE, spec.findViewById(R.id.monitor_switch_layout).getVisibility());
        // Phase A is selected when the screen opens, which shows as its on drawable.
        assertEquals(R.drawable.phase_a_on, image(spec.findViewById(R.id.phase_a_imgv)));
        ListView lamps = spec.findViewById(R.id.indicator_lamp_lv);
        assertEquals("告警指示灯", ((TextView) lamp(lamps, 2).findViewById(R.id.lamp_name_tv)).getText().toString());
        assertEquals(R.drawable.circle_green, image(lamp(lamps, 0).findViewById(R.id.indicator_lamp_imgv)));
        assertEquals(R.drawable.circle_red, image(lamp(lamps, 2).findViewById(R.id.indicator_lamp_imgv)));

        // Lamp 2's status is changed in the api data before the phase switch, so the reload the
        // switch triggers picks up the new state and that lamp turns green.
        api.device("D1001").getJSONArray("lampList").getJSONObject(2).put("status", 1);
        tap(spec, R.id.phase_b_imgv);
        assertEquals(R.drawable.phase_b_on, image(spec.findViewById(R.id.phase_b_imgv)));
        assertEquals(R.drawable.phase_a, image(spec.findViewById(R.id.phase_a_imgv)));
        waitUntil(() -> image(lamp(lamps, 2).findViewById(R.id.indicator_lamp_imgv)) == R.drawable.circle_green);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(spec);
    }

    @Test
    public void historyStepsThroughTheRecordsInOrder() {
        loginAsSeedUser();
        List<JSONObject> recs = records("WV10000001", "A");
        // The count pins the paging: index 14 is the last record of page one and 15 is the first
        // of page two.
        assertEquals(24, recs.size()); // two pages of 15 and 9
        DeviceMonitorDetailBean bean = new DeviceMonitorDetailBean();
        bean.deviceId = "D1001";
        bean.deviceNo = "WV10000001";
        bean.deviceName = "车间总闸";
        bean.deviceType = "2";
        bean.phase = "ABC";
        MonitorSpecInfoActivity.start4SpecQuery(RuntimeEnvironment.getApplication(), bean,
                recs.get(0).getString("time").substring(0, 16));
        MonitorSpecInfoActivity q = followStarted(MonitorSpecInfoActivity.class);
        waitUntil(() -> shown(q).equals(recs.get(0).getString("time")));
        assertEquals(recs.get(0).getString("voltage"), row(q, R.id.voltage_layout));

        // Each tap moves one record; going back from 2 to 1 and forward again checks both
        // directions within page one.
        step(q, R.id.monitor_next_imgv, recs, 1);
        step(q, R.id.monitor_next_imgv, recs, 2);
        step(q, R.id.monitor_last_imgv, recs, 1);
        step(q, R.id.monitor_next_imgv, recs, 2);

        // Auto-play steps every 3 s until pressed again.
        tap(q, R.id.monitor_auto_imgv);
        assertEquals(R.drawable.monitor_pause, image(q.findViewById(R.id.monitor_auto_imgv)));
        // Starting auto-play steps to record 3 at once, and then each 3 s of idle time adds one
        // more.
        assertEquals(recs.get(3).getString("time"), shown(q));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(recs.get(4).getString("time"), shown(q));
        tap(q, R.id.monitor_auto_imgv);
        assertEquals(R.drawable.monitor_auto, image(q.findViewById(R.id.monitor_auto_imgv)));
        // After the second tap pauses it, six idle seconds, which is enough time for two steps,
        // must still leave record 4 shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(recs.get(4).getString("time"), shown(q));

        // Across the page boundary and back.
        for (int i = 5; i <= 16; i++) step(q, R.id.monitor_next_imgv, recs, i);
        for (int i = 15; i >= 13; i--) step(q, R.id.monitor_last_imgv, recs, i);
        for (int i = 14; i <= 23; i++) step(q, R.id.monitor_next_imgv, recs, i);
        // At the last record, next is refused with a toast and the shown time stays on index 23.
        tap(q, R.id.monitor_next_imgv);
        assertEquals("已经是最后一条数据", ShadowToast.getTextOfLatestToast());
        assertEquals(recs.get(23).getString("time"), shown(q));
        step(q, R.id.monitor_last_imgv, recs, 22);

        // Another phase starts again at its first record.
        tap(q, R.id.phase_b_imgv);
        JSONObject b0 = records("WV10000001", "B").get(0);
        // The phase change reloads, so the wait checks both phase B's first voltage and its time.
        waitUntil(() -> row(q, R.id.voltage_layout).equals(b0.getString("voltage")) && shown(q).equals(b0.getString("time")));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(q);
    }

    /** Taps previous/next and waits until the record at index i is shown (a page turn loads first). */
    private static void step(MonitorSpecInfoActivity q, int id, List<JSONObject> recs, int i) {
        tap(q, id);
        String want = recs.get(i).getString("time");
        // A page turn shows a loading dialog, so the comparison waits until no dialog is showing
        // or none was ever created.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
        assertEquals("record " + i, want, shown(q));
    }

    /**
     * Keeps table order and matches the device number plus the dsub field as the phase, giving the
     * order the history screen is expected to step through.
     */
    private List<JSONObject> records(String deviceNo, String phase) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : api.table("metrics")) {
            JSONObject r = (JSONObject) o;
            if (deviceNo.equals(r.getString("deviceNo")) && phase.equals(r.getString("dsub"))) list.add(r);
        }
        return list;
    }

    private static String shown(MonitorSpecInfoActivity q) {
        return ((TextView) q.findViewById(R.id.data_time_tv)).getText().toString();
    }

    /**
     * Reads the center text of the row layout with the given id, which holds that metric's value.
     */
    private static String row(MonitorSpecInfoActivity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.center_tv)).getText().toString();
    }

    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.left_tv)).getText() + "" + ((TextView) row.findViewById(R.id.center_tv)).getText()
                + ((TextView) row.findViewById(R.id.right_tv)).getText();
    }

    /**
     * Builds a fresh lamp row from the adapter instead of reading a child view, so it works even
     * when the ListView has laid out no children; each call reflects the adapter's current data.
     */
    private static View lamp(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Compares drawables by the resource id they were created from.
     */
    private static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
