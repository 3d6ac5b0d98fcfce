/*
 * Checks group management from the mine tab against the seed user's rows in the `api` "groups"
 * table. `shown` reads the names the list is showing, and `groupNames` reads the stored names.
 * Most waits end when the two lists agree. The first test adds a group, swipes a row open to
 * rename it, and then cancels a delete before confirming one. The second test empties the user's
 * groups first and shows that the first new group replaces the empty-list view. `addGroup` pauses
 * and resumes the list so it loads again after the create screen finishes.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 32: group management from the mine tab: add, swipe to rename, swipe to delete. */
public class GroupManagementTest extends AppTestBase {

    @Test
    public void addRenameAndDeleteFollowTheStandIn() {
        loginAsSeedUser();
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.mine_rb);
        tap(home, R.id.group_manage_tv);
        ActivityController<DeviceGroupListManagementActivity> manage = follow(DeviceGroupListManagementActivity.class);
        ListView lv = manage.get().findViewById(R.id.group_lv);
        // The wait ends once the list matches the stored names and holds the two seeded groups.
        waitUntil(() -> shown(lv).equals(groupNames()) && shown(lv).size() == 2);

        addGroup(manage, "配电房");
        waitUntil(() -> shown(lv).contains("配电房") && shown(lv).equals(groupNames()));

        View office = rowOf(lv, "办公楼");
        swipeOpen(office);
        tap(office.findViewById(R.id.btnMod));
        // Tapping the rename button also closes the swiped row, which scrolls back to 0.
        assertEquals(0, office.getScrollX());
        DeviceGroupCreateActivity rename = followStarted(DeviceGroupCreateActivity.class);
        EditText name = rename.findViewById(R.id.group_name_tv);
        assertEquals("办公楼", name.getText().toString());
        name.setText("行政楼");
        tap(rename, R.id.title_bar_right_tv);
        waitUntil(rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        manage.pause().resume();
        waitUntil(() -> shown(lv).contains("行政楼") && shown(lv).equals(groupNames()));
        // The renamed group keeps the id G2, so renaming changes the existing record rather than
        // adding a new one.
        assertEquals("G2", group("行政楼").getString("groupId"));

        View workshop = rowOf(lv, "一号车间");
        swipeOpen(workshop);
        tap(workshop.findViewById(R.id.btnDelete));
        // The negative button cancels the delete, so all three groups remain.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(3, groupNames().size());
        tap(workshop.findViewById(R.id.btnDelete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除吗?", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> group("一号车间") == null && shown(lv).equals(groupNames()));
        // Only the renamed group and the added group remain, in this order.
        assertEquals(List.of("行政楼", "配电房"), shown(lv));
        manage.pause().stop().destroy();
    }

    @Test
    public void theFirstGroupReplacesTheEmptyList() {
        // All of the seed user's groups are removed before logging in, so the list loads empty.
        api.table("groups").removeIf(g -> "U1001".equals(((JSONObject) g).getString("userId")));
        loginAsSeedUser();
        ActivityController<DeviceGroupListManagementActivity> manage =
                Robolectric.buildActivity(DeviceGroupListManagementActivity.class).setup();
        ListView lv = manage.get().findViewById(R.id.group_lv);
        // The empty state is a view inside the list, found by its error-page id.
        waitUntil(() -> lv.findViewById(R.id.tv_error_page) != null);

        addGroup(manage, "配电房");
        waitUntil(() -> shown(lv).equals(List.of("配电房")));
        manage.pause().stop().destroy();
    }

    /** Adds a group through the add screen and comes back to the list, which reloads. */
    private static void addGroup(ActivityController<DeviceGroupListManagementActivity> manage, String name) {
        tap(manage.get(), R.id.group_add_tv);
        DeviceGroupCreateActivity create = followStarted(DeviceGroupCreateActivity.class);
        ((EditText) create.findViewById(R.id.group_name_tv)).setText(name);
        tap(create, R.id.title_bar_right_tv);
        waitUntil(create::isFinishing);
        manage.pause().resume();
    }

    /** The group names of the seed user in the stand-in's state. */
    private List<String> groupNames() {
        List<String> names = new ArrayList<>();
        for (Object g : api.table("groups")) {
            if ("U1001".equals(((JSONObject) g).getString("userId"))) {
                names.add(((JSONObject) g).getString("groupName"));
            }
        }
        return names;
    }

    /**
     * Returns the first group with this name for any user, or null if there is none.
     */
    private JSONObject group(String name) {
        for (Object g : api.table("groups")) {
            if (name.equals(((JSONObject) g).getString("groupName"))) {
                return (JSONObject) g;
            }
        }
        return null;
    }

    /** The names the list shows (its first child is the pull header). */
    private static List<String> shown(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View name = lv.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                names.add(((android.widget.TextView) name).getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the first on-screen child that shows the name, and fails the test if no child does.
     */
    private static View rowOf(ListView lv, String name) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (showsText(lv.getChildAt(i), name)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A finger drags the row to the left and lets go: its menu (修改, 删除) opens. */
    private static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 260; x >= 40; x -= 40) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 40, y, 0));
        assertTrue("menu not open", row.getScrollX() > 0);
    }
}
