/*
 * Robolectric test that logs in the seed user, opens Home, switches to the mine tab, and checks
 * the fragment's name text, phone text and child count. It then taps each of the four rows in turn
 * and follows the activity each one starts. Along the way it checks the settings screen's text and
 * waits for the statistics screen to show its unit.
 */
package com.welvirio.welvirio4android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupListManagementActivity;
import com.welvirio.welvirio4android.activity.DeviceListOfMySharedActivity;
import com.welvirio.welvirio4android.activity.ElecStatisticsActivity;
import com.welvirio.welvirio4android.activity.HomeActivity;
import com.welvirio.welvirio4android.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Job 6: the mine tab shows the user and opens the four screens nothing else opens. */
public class MineTabTest extends AppTestBase {

    @Test
    public void mineTabShowsUserAndOpensItsRows() {
        loginAsSeedUser();
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home, R.id.mine_rb);
        // Finds the attached MineFragment after the tab tap; get() throws NoSuchElementException
        // if the tap did not add one.
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        assertEquals("张三", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(PHONE, ((TextView) mine.findViewById(R.id.phone_tv)).getText().toString());

        // Beside the title bar, the name, the phone and the four rows: nothing more.
        assertEquals(7, ((ViewGroup) mine).getChildCount());
        // Empties the started-activity queue recorded so far, so it holds only what the taps below
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(mine.findViewById(R.id.setting_tv));
        assertTrue(showsText(followStarted(SettingActivity.class), "示例电气有限公司"));
        tap(mine.findViewById(R.id.my_shared_tv));
        followStarted(DeviceListOfMySharedActivity.class);
        tap(mine.findViewById(R.id.group_manage_tv));
        followStarted(DeviceGroupListManagementActivity.class);
        tap(mine.findViewById(R.id.elec_statistics_tv));
        ElecStatisticsActivity elec = followStarted(ElecStatisticsActivity.class);
        // Waited for rather than asserted, so the check still holds if the screen fills in the
        // unit after it starts.
        waitUntil(() -> showsText(elec, "KW·h"));
    }
}
