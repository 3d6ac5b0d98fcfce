/*
 * Covers the splash routing and both log-in paths. The splash is driven by advancing the main
 * looper's clock, and the log-in form is driven by typing into its fields and tapping. Password
 * log-in is checked for its agreement gate, its error toasts and the stored user. SMS log-in is
 * checked for its resend countdown and for logging in with the code api last issued for the phone.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1-3: the splash routes by the stored user; password and SMS-code log-in. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void splashRoutesToLoginWithoutUserAndHomeWithToken() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        // Advancing the main looper by two seconds lets the splash's delayed routing run; with no
        // stored user, it finishes and starts LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        followStarted(LoginActivity.class);

        loginAsSeedUser();
        // With a stored user, the same splash routes to HomeActivity instead.
        launch(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = followStarted(HomeActivity.class);

        // Started to exit the app, the splash closes and opens nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The started-activity queue was cleared just before, so the final assertNull sees only
        // what the exit splash starts.
        WelcomeActivity.start4Exit(home);
        WelcomeActivity exit = followStarted(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * This switches the form to password mode and fills both fields, but leaves the agreement box
     * and the log-in button to the caller.
     */
    private LoginActivity passwordLogin(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.login_by_pwd);
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_or_veri_code_et)).setText(pwd);
        return login;
    }

    @Test
    public void passwordLoginWaitsForAgreementAndStoresUser() {
        LoginActivity login = passwordLogin(PHONE, PASSWORD);
        // The log-in button stays disabled until the agreement box is ticked.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        tap(login, R.id.checkBox);
        tap(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        assertTrue(UserHelper.getInstance().isLogined());
        assertEquals("张三", UserHelper.getInstance().getUserEntity().userName);
        HomeActivity home = followStarted(HomeActivity.class);
        waitUntil(() -> showsText(home, "车间总闸"));
    }

    @Test
    public void wrongPasswordAndBlankPhoneAreRefused() {
        LoginActivity login = passwordLogin(PHONE, "654321");
        tap(login, R.id.checkBox);
        tap(login, R.id.login_btn);
        // A wrong password only toasts; the screen stays open and no user is stored.
        waitUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.getInstance().isLogined());

        ((EditText) login.findViewById(R.id.phone_et)).setText("   ");
        // A phone of only spaces is refused as if it were empty.
        tap(login, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginCountsDownAndLogsIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.phone_et)).setText(PHONE);
        TextView getCode = login.findViewById(R.id.ver_code_get_tv);
        tap(getCode);
        // The first label after the tap starts with 60, the full count in seconds.
        waitUntil(() -> getCode.getText().toString().startsWith("60"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // 3.1 s of looper time runs three one-second ticks, so 60 becomes 57.
        assertEquals("57秒后重新获取", getCode.getText().toString());

        ((EditText) login.findViewById(R.id.pwd_or_veri_code_et)).setText(api.lastSmsCode(PHONE));
        // The code is the one api last generated for this phone, so the log-in succeeds once the
        // agreement box is ticked.
        tap(login, R.id.checkBox);
        tap(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        assertTrue(UserHelper.getInstance().isLogined());
        followStarted(HomeActivity.class);
    }
}
