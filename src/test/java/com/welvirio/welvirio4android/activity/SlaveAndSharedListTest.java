/*
 * Checks two list screens: every slave device under one master, and every device that one owner
 * shares with the logged-in user. Each test first grows the seed data through copyDevice, which
 * writes straight into the api tables. It then logs in and reaches the list screen, either from a
 * Home card's "more" control or from the screen's static start helper. It checks the header counts
 * and the row slots, changes a device's online state in api, and runs one poll by hand to see the
 * list follow.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TimerTask;

/** Jobs 12 and 13: all slaves of a master, and all devices one user shares with me, with live state. */
public class SlaveAndSharedListTest extends AppTestBase {

    /**
     * Two seeded slaves plus five copies give the workshop master seven slaves in this test.
     */
    @Test
    public void allSlavesOfAMasterWithLiveState() throws Exception {
        // Five more slaves under the workshop master make its card show "more".
        for (int i = 4; i <= 8; i++) copyDevice("D1002", "D10" + (90 + i), "WV100000" + (90 + i), "车间支路" + i, null);
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        ListView homeLv = home.findViewById(R.id.lv);
        // This waits for the home adapter to hold more than two entries before a card is read.
        waitUntil(() -> homeLv.getAdapter() != null && homeLv.getAdapter().getCount() > 2);
        // The home list wraps its adapter in a HeaderViewListAdapter, so the first card is read
        // from the wrapped adapter at position 0, without header offsets.
        View card = ((android.widget.HeaderViewListAdapter) homeLv.getAdapter()).getWrappedAdapter().getView(0, null, homeLv);
        assertEquals(View.VISIBLE, card.findViewById(R.id.layout_more).getVisibility());
        tap(card.findViewById(R.id.layout_more));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);

        // Tapping "more" started the slave list, and followStarted builds that started screen.
        DeviceOfAllSlaverListActivity all = followStarted(DeviceOfAllSlaverListActivity.class);
        ListView lv = all.findViewById(R.id.lv);
        // The first counter covers the master and all seven slaves, so it reads 8.
        waitUntil(() -> text(all.getWindow().getDecorView(), R.id.connected_count_tv).equals("8"));
        assertEquals("WV10000001", text(all.getWindow().getDecorView(), R.id.tv_main_device_no));
        // This counter reads 7 because one slave, WV10000003, starts offline; it rises to 8 once
        // that slave comes online.
        assertEquals("7", text(all.getWindow().getDecorView(), R.id.connected_subdevice_count_tv));
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Each row packs four device slots, d1 to d4. Seven slaves fill all of row 0 and three
        // slots of row 1, which is why d4 of row 1 is INVISIBLE.
        View row0 = lv.getAdapter().getView(0, null, lv), row1 = lv.getAdapter().getView(1, null, lv);
        assertEquals("车间照明", text(row0.findViewById(R.id.d1), R.id.name_tv));
        // The d2 slot of row 0 holds the offline slave, so its status image is sub_device_off.
        assertEquals(R.drawable.sub_device_off, image(row0.findViewById(R.id.d2), R.id.device_imgv_status));
        assertEquals("车间支路8", text(row1.findViewById(R.id.d3), R.id.name_tv));
        assertEquals(View.INVISIBLE, row1.findViewById(R.id.d4).getVisibility());

        // Flipping the slave online in api and running one poll plays one tick of the screen's
        // timer without waiting 5 s.
        api.setDeviceOnline("WV10000003", true);
        poll(all);
        waitUntil(() -> text(all.getWindow().getDecorView(), R.id.connected_subdevice_count_tv).equals("8"));
        assertEquals(R.drawable.sub_device_online, image(lv.getAdapter().getView(0, null, lv).findViewById(R.id.d2), R.id.device_imgv_status));

        // Tapping a slot starts that device's detail screen, and the test only checks the class of
        // the next started activity.
        tap(lv.getAdapter().getView(0, null, lv).findViewById(R.id.d2));
        assertEquals(DeviceMonitorDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(all);
    }

    @Test
    public void theStartHelperOpensTheSlavesOfAMaster() {
        loginAsSeedUser();
        // The helper takes the master's id and display name and is called here with the
        // application as its context.
        DeviceOfAllSlaverListActivity.startActivity(RuntimeEnvironment.getApplication(), "D1001", "车间总闸");
        DeviceOfAllSlaverListActivity all = followStarted(DeviceOfAllSlaverListActivity.class);
        ListView lv = all.findViewById(R.id.lv);
        waitUntil(() -> text(all, R.id.tv_main_device_no).equals("WV10000001"));
        // Without the copies the master has one slave, which fits in a single four-slot row.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals("车间照明", text(lv.getAdapter().getView(0, null, lv).findViewById(R.id.d1), R.id.name_tv));
    }

    @Test
    public void allDevicesOneUserSharesWithMe() throws Exception {
        // Eight more accepted shares from the same owner make the shared card show "more".
        for (int i = 3; i <= 10; i++) copyDevice("D2002", "D20" + (10 + i), "WV200000" + (10 + i), "仓库支路" + i, "U1001");
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        // This switches Home to its shared-devices tab before the list is read.
        tap(home, R.id.shared_device_tv);
        ListView homeLv = home.findViewById(R.id.lv);
        // The card is ready once the owner's name appears somewhere on the home screen.
        waitUntil(() -> homeLv.getAdapter() != null && showsText(home, "李四"));
        View card = ((android.widget.HeaderViewListAdapter) homeLv.getAdapter()).getWrappedAdapter().getView(0, null, homeLv);
        assertEquals(View.VISIBLE, card.findViewById(R.id.more_tv).getVisibility());
        tap(card.findViewById(R.id.more_tv));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);

        DeviceAllUserSharedListActivity shared = followStarted(DeviceAllUserSharedListActivity.class);
        // The shared list's title bar shows the owner's name.
        assertEquals("李四", text(shared.getWindow().getDecorView(), R.id.title_bar_title));
        ListView lv = shared.findViewById(R.id.lv);
        // With the copies, the owner's devices span three four-slot rows.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        assertEquals("仓库总闸", text(lv.getAdapter().getView(0, null, lv).findViewById(R.id.d1), R.id.name_tv));
        assertEquals("仓库支路10", text(lv.getAdapter().getView(2, null, lv).findViewById(R.id.d1), R.id.name_tv));

        // Turning the owner's main device offline and polling once should turn its slot image to
        // sub_device_off.
        api.setDeviceOnline("WV20000001", false);
        poll(shared);
        waitUntil(() -> image(lv.getAdapter().getView(0, null, lv).findViewById(R.id.d1), R.id.device_imgv_status)
                == R.drawable.sub_device_off);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shared);
    }

    /** Adds a copy of a seed device under a new id/no/name; with sharedTo, also an accepted share. */
    private void copyDevice(String fromId, String id, String no, String name, String sharedTo) {
        // The clone gives a new top-level map, so the three puts below leave the seed device as it
        // was.
        JSONObject d = (JSONObject) api.device(fromId).clone();
        d.put("deviceId", id);
        d.put("deviceNo", no);
        d.put("deviceName", name);
        api.table("devices").add(d);
        if (sharedTo != null) {
            JSONObject s = new JSONObject();
            s.put("shareId", "S" + id);
            s.put("deviceId", id);
            // The share's sender is the owner of the copied device, so every copy joins the same
            // owner's group.
            s.put("fromUserId", d.getString("userId"));
            s.put("toUserId", sharedTo);
            // Status "1" is the accepted state the shared list shows.
            s.put("shareStatus", "1");
            api.table("shares").add(s);
        }
    }

    /** Runs the screen's state poll as its Timer would every 5 s. */
    private static void poll(Object screen) throws Exception {
        // getDeclaredField searches only the screen's own class, not its superclasses, and throws
        // NoSuchFieldException if that class has no mTimerTask. setAccessible is needed because
        // the field is private.
        java.lang.reflect.Field task = screen.getClass().getDeclaredField("mTimerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(screen)).run();
    }
}
