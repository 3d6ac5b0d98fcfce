/*
 * Covers LoginActivity's agreement dialog and the SMS-code password flow. PwdForgetActivity checks
 * the entered code and hands on to PwdSettingActivity, whose submit changes the stored password
 * hash, and that new password must then work at login. The same flow opened from SettingActivity,
 * for a user without a password, ends by marking the user as having one. passCodeStep and submit
 * are shared by both password tests.
 */
package com.welvirio.welvirio4android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.utils.EncryUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: the agreement text from Login; forgot or set the password by SMS code. */
public class PasswordTest extends AppTestBase {

    @Test
    public void agreementLinkShowsTheAgreementText() {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.tv_xieyi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text.startsWith("用户协议\n"));
        // The dialog text must equal exactly what initAssets reads from the asset file, not just
        // begin with the heading.
        assertEquals(login.initAssets("yszc.txt"), text);
        tap(dialog.findViewById(R.id.tv_cancle));
        assertFalse(dialog.isShowing());
    }

    /** Gets and enters the SMS code, then goes on to PwdSettingActivity. */
    private PwdSettingActivity passCodeStep(PwdForgetActivity forget) {
        TextView getCode = forget.findViewById(R.id.ver_code_get_tv);
        tap(getCode);
        // The countdown starting shows the code request succeeded; only then is the code read,
        // since lastSmsCode returns the last code sent to the phone.
        waitUntil(() -> getCode.getText().toString().startsWith("60"));
        ((EditText) forget.findViewById(R.id.code_et)).setText(api.lastSmsCode(PHONE));
        tap(forget, R.id.next_btn);
        // The forget screen finishes before the setting screen is followed, so the wait comes
        // before followStarted.
        waitUntil(forget::isFinishing);
        PwdSettingActivity setting = followStarted(PwdSettingActivity.class);
        assertEquals(PHONE, ((TextView) setting.findViewById(R.id.phone_tv)).getText().toString());
        return setting;
    }

    private void submit(PwdSettingActivity setting, String pwd, String again) {
        ((EditText) setting.findViewById(R.id.pwd_et)).setText(pwd);
        ((EditText) setting.findViewById(R.id.pwd_again_et)).setText(again);
        tap(setting, R.id.submit_btn);
    }

    @Test
    public void forgotPasswordRoundTripChangesTheLoginPassword() {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.pwd_forget_entrance_tv);
        PwdForgetActivity forget = followStarted(PwdForgetActivity.class);
        ((EditText) forget.findViewById(R.id.phone_et)).setText(PHONE);
        ((EditText) forget.findViewById(R.id.code_et)).setText("000000");
        tap(forget, R.id.next_btn);
        // The wrong-code toast leaves the screen open, so the real code is tried later on the same
        // activity.
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(forget.isFinishing());

        PwdSettingActivity setting = passCodeStep(forget);
        submit(setting, "654321", "654320");
        // The mismatch toast is checked at once, without waiting, because the mismatch is caught
        // on the screen itself.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        submit(setting, "654321", "654321");
        waitUntil(setting::isFinishing);
        // The stored value must equal EncryUtil.encodeByMD5L32 of the new password.
        assertEquals(EncryUtil.encodeByMD5L32("654321"), api.user(PHONE).getString("userPassword"));

        LoginActivity again = followStarted(LoginActivity.class);
        // Switch login to password mode and tick the checkbox before the fields are filled.
        tap(again, R.id.login_by_pwd);
        tap(again, R.id.checkBox);
        ((EditText) again.findViewById(R.id.phone_et)).setText(PHONE);
        ((EditText) again.findViewById(R.id.pwd_or_veri_code_et)).setText(PASSWORD);
        tap(again, R.id.login_btn);
        // The old PASSWORD must now be refused.
        waitUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
        ((EditText) again.findViewById(R.id.pwd_or_veri_code_et)).setText("654321");
        tap(again, R.id.login_btn);
        waitUntil(again::isFinishing);
        assertTrue(UserHelper.getInstance().isLogined());
    }

    @Test
    public void settingsSetsAPasswordForAUserWithout() {
        // Setting the flag to N before login makes Settings show the not-set label and open
        // PwdForgetActivity in set mode with the phone already filled in.
        api.user(PHONE).put("userHasPassword", "N");
        loginAsSeedUser();
        SettingActivity settings = launch(SettingActivity.class, null);
        assertEquals("未设置", ((TextView) settings.findViewById(R.id.pwd_tv)).getText().toString());
        tap(settings, R.id.pwd_setting_layout);
        PwdForgetActivity forget = followStarted(PwdForgetActivity.class);
        assertTrue(showsText(forget, "设置密码"));
        assertEquals(PHONE, ((EditText) forget.findViewById(R.id.phone_et)).getText().toString());

        PwdSettingActivity setting = passCodeStep(forget);
        submit(setting, "abc123", "abc123");
        waitUntil(setting::isFinishing);
        assertEquals("Y", api.user(PHONE).getString("userHasPassword"));
        assertEquals(EncryUtil.encodeByMD5L32("abc123"), api.user(PHONE).getString("userPassword"));
        // Finishing the set flow leads back to Login here too.
        followStarted(LoginActivity.class);
    }
}
