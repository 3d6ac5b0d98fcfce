/*
 * Runs the electricity statistics screen and compares its chart, table and total with sums worked
 * out from the `api` "readings" table. `pickDate` fills a date field through its picker dialog.
 * `readings` adds up kWh per key, where the key is the start of the date string, and `assertShows`
 * checks the chart bars, the axis labels, the table rows and the total against that map. One test
 * queries a five-day range by day. The other picks a device through the search screen, feeds the
 * result back, and checks the yearly figures for that device.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.AlarmEntity;
import com.welvirio.timepicker.TimePickerDialog;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Job 37: electricity by day over a picked range, and narrowed to a device picked by search. */
public class ElecStatisticsTest extends AppTestBase {

    /** Picks the date in the dialog the field opens and confirms it. */
    private static void pickDate(ElecStatisticsActivity elec, int field, String tag, LocalDate date) {
        // Tapping the field shows a TimePickerDialog fragment under this tag. Its year, month and
        // day pickers are set and then confirmed.
        tap(elec, field);
        Dialog dialog = ((TimePickerDialog) elec.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((NumberPicker) dialog.findViewById(R.id.year)).setValue(date.getYear());
        ((NumberPicker) dialog.findViewById(R.id.month)).setValue(date.getMonthValue());
        ((NumberPicker) dialog.findViewById(R.id.day)).setValue(date.getDayOfMonth());
        tap(dialog.findViewById(R.id.sure_tv));
    }

    /** The stand-in's readings of these devices from the date on, summed by the key's length. */
    private Map<String, BigDecimal> readings(List<String> deviceNos, String from, String to, int keyLength) {
        // A TreeMap keeps the keys in ascending order, which is the order the chart and table are
        // checked in.
        Map<String, BigDecimal> sums = new TreeMap<>();
        for (Object o : api.table("readings")) {
            JSONObject rd = (JSONObject) o;
            String date = rd.getString("date");
            // Dates are compared as "yyyy-MM-dd" strings, so string order is the same as date
            // order. The start is inclusive, and a null end means there is no upper bound.
            if (deviceNos.contains(rd.getString("deviceNo")) && date.compareTo(from) >= 0
                    && (to == null || date.compareTo(to) <= 0)) {
                // With keyLength 10 the key is the whole day, and with 4 it is the year. Readings
                // with the same key, from any of the devices, are added together.
                sums.merge(date.substring(0, keyLength), rd.getBigDecimal("kwh"), BigDecimal::add);
            }
        }
        return sums;
    }

    /** The chart's bars and labels and the table's rows show exactly these sums. */
    private static void assertShows(ElecStatisticsActivity elec, Map<String, BigDecimal> expected) {
        BarChart chart = elec.findViewById(R.id.chart);
        BarData data = chart.getData();
        IBarDataSet bars = data.getDataSetByIndex(0);
        ListView table = elec.findViewById(R.id.lv);
        assertEquals(expected.size(), bars.getEntryCount());
        // The table has one row more than the chart has bars. Bar i is matched with table item i +
        // 1.
        assertEquals(expected.size() + 1, table.getAdapter().getCount());
        int i = 0;
        for (Map.Entry<String, BigDecimal> e : expected.entrySet()) {
            assertEquals(e.getValue().floatValue(), bars.getEntryForIndex(i).getY(), 0.001f);
            assertEquals(e.getKey(), chart.getXAxis().getValueFormatter().getAxisLabel(i, chart.getXAxis()));
            AlarmEntity row = (AlarmEntity) table.getAdapter().getItem(i + 1);
            assertEquals(e.getKey(), row.tagStr);
            // Each row shows its sum with two decimals, for example 3.5 shows as "3.50".
            assertEquals(e.getValue().setScale(2).toPlainString(), row.countNum);
            i++;
        }
        BigDecimal total = expected.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        // The total of all sums is shown with two decimals followed by "KW·h".
        assertEquals(total.setScale(2) + "KW·h", ((TextView) elec.findViewById(R.id.elec_count_tv)).getText().toString());
    }

    @Test
    public void dailyQueryOverARangeShowsTheReadings() {
        loginAsSeedUser();
        ElecStatisticsActivity elec = launch(ElecStatisticsActivity.class, null);
        TextView count = elec.findViewById(R.id.elec_count_tv);
        // The first load counts as done once the total text is no longer empty.
        waitUntil(() -> count.getText().length() > 0);

        tap(elec, R.id.date_day_tv);
        assertEquals(Color.WHITE, ((TextView) elec.findViewById(R.id.date_day_tv)).getCurrentTextColor());
        // The range runs from six days ago to two days ago, both inclusive, so it covers five
        // days. The later check for five keys needs a reading on each of those days.
        LocalDate from = LocalDate.now().minusDays(6), to = LocalDate.now().minusDays(2);
        pickDate(elec, R.id.elec_startdate, "startDate", from);
        pickDate(elec, R.id.elec_enddate, "endDate", to);
        assertEquals(from.toString(), ((EditText) elec.findViewById(R.id.elec_startdate)).getText().toString());
        assertEquals(to.toString(), ((EditText) elec.findViewById(R.id.elec_enddate)).getText().toString());

        // The total is cleared so the wait below can tell when the new query's result has arrived.
        count.setText("");
        tap(elec, R.id.query_tv);
        waitUntil(() -> count.getText().length() > 0);
        // Collects the device numbers owned by the seed user U1001.
        List<String> mine = new ArrayList<>();
        for (Object o : api.table("devices")) {
            if ("U1001".equals(((JSONObject) o).getString("userId"))) {
                mine.add(((JSONObject) o).getString("deviceNo"));
            }
        }
        Map<String, BigDecimal> expected = readings(mine, from.toString(), to.toString(), 10);
        assertEquals(5, expected.size());
        assertShows(elec, expected);
    }

    @Test
    public void deviceFoundBySearchNarrowsTheQuery() {
        loginAsSeedUser();
        ElecStatisticsActivity elec = launch(ElecStatisticsActivity.class, null);
        TextView count = elec.findViewById(R.id.elec_count_tv);
        waitUntil(() -> count.getText().length() > 0);
        tap(elec, R.id.elec_qtr);
        // The request intent is kept so the search result can be delivered back with it later.
        Intent request = shadowOf(elec).getNextStartedActivityForResult().intent;
        ElecStatisSearchResultActivity search = followStarted(ElecStatisSearchResultActivity.class);
        ListView found = search.findViewById(R.id.lv);
        // The search list starts with six devices. Searching for "办公楼" then narrows it to one.
        waitUntil(() -> found.getAdapter().getCount() == 6);

        EditText et = search.findViewById(R.id.et);
        et.setText("办公楼");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // Idling the main looper runs the work queued by the item click, after which the search
        // screen is finishing.
        shadowOf(elec.getMainLooper()).idle();
        assertTrue(search.isFinishing());

        count.setText("");
        // The search screen's result intent is delivered back by hand, which fills in the device
        // name and starts a new query.
        shadowOf(elec).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("办公楼总闸", ((EditText) elec.findViewById(R.id.elec_qtr)).getText().toString());
        waitUntil(() -> count.getText().length() > 0);
        String year = String.valueOf(LocalDate.now().getYear());
        // A lower bound of just the year string, such as "yyyy", sorts before every date in that
        // year. With keyLength 4, the sums are grouped by year.
        assertShows(elec, readings(List.of("WV10000004"), year, null, 4));
    }
}
