/*
 * Checks SettingActivity's rename rows and logout. edit opens SpecItemModificationActivity for a
 * row, saves a value through it, then hands Settings' pending request back by hand with RESULT_OK,
 * because under Robolectric the started activity does not return a result on its own. Settings
 * must then show the new value, which must also be in the api's user row. Logout must clear
 * UserHelper and land on Login, whose back key sends Home an intent that finishes it.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: rename the user and the company from Settings; log out to Login. */
public class SettingsTest extends AppTestBase {

    /** Opens the row's edit screen, saves the value and hands the result back to Settings. */
    private void edit(SettingActivity settings, int row, String value) {
        tap(settings, row);
        SpecItemModificationActivity edit = followStarted(SpecItemModificationActivity.class);
        ((EditText) edit.findViewById(R.id.name_et)).setText(value);
        tap(edit, R.id.title_bar_right_tv);
        waitUntil(edit::isFinishing);
        // Pops the next intent from Settings' queue of started-for-result requests, so each edit
        // consumes the one it started.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The data is null, so Settings must take the new value from somewhere other than the
        // result intent.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void renamesUserAndCompany() {
        loginAsSeedUser();
        SettingActivity settings = launch(SettingActivity.class, null);
        assertEquals("张三", ((TextView) settings.findViewById(R.id.name_tv)).getText().toString());

        tap(settings, R.id.name_setting_layout);
        SpecItemModificationActivity blank = followStarted(SpecItemModificationActivity.class);
        ((EditText) blank.findViewById(R.id.name_et)).setText("  ");
        tap(blank, R.id.title_bar_right_tv);
        // Spaces alone are refused with a toast at once, and the edit screen stays open.
        assertTrue(ShadowToast.showedToast("请输入用户名"));
        assertFalse(blank.isFinishing());
        // The blank attempt still queued a started-for-result intent; it is drained here so the
        // next edit pops its own request.
        shadowOf(settings).getNextStartedActivityForResult();

        edit(settings, R.id.name_setting_layout, "王五");
        assertEquals("王五", ((TextView) settings.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("王五", api.user(PHONE).getString("userName"));

        edit(settings, R.id.company_setting_layout, "新公司");
        assertEquals("新公司", ((TextView) settings.findViewById(R.id.company_tv)).getText().toString());
        assertEquals("新公司", api.user(PHONE).getString("userCompany"));
        // The stored user keeps the earlier name after the company edit, so one edit does not
        // overwrite the other field.
        assertEquals("王五", UserHelper.getInstance().getUserEntity().userName);
    }

    @Test
    public void logoutClearsUserAndLoginBackExits() {
        loginAsSeedUser();
        SettingActivity settings = launch(SettingActivity.class, null);
        tap(settings, R.id.exit_tv);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(settings::isFinishing);
        assertNull(UserHelper.getInstance().getUserEntity());
        assertFalse(UserHelper.getInstance().isLogined());

        LoginActivity login = followStarted(LoginActivity.class);
        // onKeyDown is called directly with a back key-down event.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), exit.getComponent().getClassName());
        // A fresh Home gets the exit intent through newIntent and must then be finishing.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.newIntent(exit);
        assertTrue(home.get().isFinishing());
        home.pause().stop().destroy();
    }
}
