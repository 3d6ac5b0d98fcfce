/*
 * Robolectric unit checks of the request and response helpers. RequestParams and RequestParams4Hop
 * are flattened through fields into a name-to-value map, and HopHttpResponseParser is fed literal
 * JSON. UserHelper's singleton holds the logged-in user between calls, and tearDown clears it
 * after each test so a saved token does not carry into the next.
 */
package com.welvirio.welvirio4android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.welvirio.welvirio4android.AppTestBase;
import com.welvirio.welvirio4android.activity.TestActivity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.helper.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/** The request and response rules every call rests on, the stored user and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest extends AppTestBase {

    @After
    public void tearDown() {
        UserHelper.getInstance().clearUser();
    }

    /**
     * Flattens the POST body built by form4Post; a name given twice keeps its last value.
     */
    private static Map<String, String> fields(RequestParams params) {
        FormBody body = params.form4Post();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            map.put(body.name(i), body.value(i));
        }
        return map;
    }

    @Test
    public void commonParamsCarryTheTokenOnlyWhenLoggedIn() {
        Map<String, String> anonymous = fields(new RequestParams4Hop());
        // Without a stored user the common fields still carry the client version and os, but no
        // token; saving a user adds its token.
        assertEquals("20161230", anonymous.get("cv"));
        assertEquals("android", anonymous.get("os"));
        assertFalse(anonymous.containsKey("token"));

        UserEntity user = new UserEntity();
        user.userToken = "tok-1";
        user.userName = "张三";
        UserHelper.getInstance().saveUser(user);
        assertEquals("tok-1", fields(new RequestParams4Hop()).get("token"));
    }

    @Test
    public void nullValuesAreDroppedAndQueriesEncoded() {
        RequestParams params = new RequestParams();
        // A null value leaves no field at all, and the int 10 is sent as the string "10".
        params.add("deviceNo", (String) null);
        params.add("pageRow", 10);
        params.add("inputText", "a b&c");
        Map<String, String> form = fields(params);
        assertFalse(form.containsKey("deviceNo"));
        assertEquals("10", form.get("pageRow"));
        assertTrue(params.form4Get().startsWith("?"));
        // The GET form starts with "?" and is form-encoded: a space becomes + and & becomes %26.
        assertTrue(params.form4Get().contains("inputText=a+b%26c"));
    }

    @Test
    public void envelopeIsReadByStatusDataAndDataKey() {
        String ok = "{\"status\":200,\"message\":\"\",\"data\":{\"count\":3,\"user\":{\"userName\":\"张三\"}}}";
        assertEquals(HttpStatusConstants.OK, HopHttpResponseParser.getInt(ok, "status"));
        assertEquals(Integer.valueOf(3), HopHttpResponseParser.getData(ok, "count", Integer.class));
        assertEquals("张三", HopHttpResponseParser.getData(ok, "user", UserEntity.class).userName);
        assertNull(HopHttpResponseParser.getData(ok, "missing", UserEntity.class));
        // getInt gives -1 when the key is missing, just as getData gives null for a missing data
        // key.
        assertEquals(-1, HopHttpResponseParser.getInt("{\"message\":\"x\"}", "status"));
    }

    @Test
    public void userIsKeptUntilCleared() {
        // Starts logged out, which relies on tearDown having cleared the singleton after earlier
        // tests.
        assertFalse(UserHelper.getInstance().isLogined());
        UserEntity user = new UserEntity();
        user.userToken = "tok-2";
        user.userName = "李四";
        UserHelper.getInstance().saveUser(user);
        assertTrue(UserHelper.getInstance().isLogined());
        assertEquals("李四", UserHelper.getInstance().getUserEntity().userName);
        UserHelper.getInstance().clearUser();
        assertFalse(UserHelper.getInstance().isLogined());
        assertNull(UserHelper.getInstance().getUserEntity());
    }

    @Test
    public void loadingDialogClosesWithoutACrashWhenGivenTheApplication() {
        TestActivity screen = launch(TestActivity.class, null);
        LoadingHelper.getInstance().showProgressDialog(screen, "rules");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // closeDialogManually with the application as context leaves the dialog showing; only the
        // WithoutActivityState variant closes it.
        LoadingHelper.getInstance().closeDialogManually(RuntimeEnvironment.getApplication());
        assertTrue(dialog.isShowing());
        LoadingHelper.getInstance().closeDialogManuallyWithoutActivityState(RuntimeEnvironment.getApplication());
        assertFalse(dialog.isShowing());
    }
}
