/*
 * Drives a login that needs a second, SMS-code step through Robolectric against the shared local
 * test server. The flow runs from the password screen through the code screen to the main screen.
 * The class hook obtains the server once, and the per-test hook routes this app's requests to it
 * before every test. The test seeds one stored account and logs in as a different merchant. It
 * then checks that the code screen validates, sends and counts down, and that afterwards exactly
 * one stored account is selected: the one holding the application's current token.
 */
package com.app.taojj.merchant.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.server.LocalServer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;
import com.orm.SugarRecord;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeLoginTest {

    @BeforeClass
    public static void server() {
        // Obtains the shared server before any test runs; the test later reuses the same instance
        // to read the codes it issued.
        TestServer.get();
    }

    @Before
    public void router() {
        // Runs before each test, so every request this app makes during the test goes to the local
        // server.
        TestServer.routeFromThisApp();
    }

    @Test
    public void smsCodeLogin() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = TestServer.get();
        // another shop's account, selected at its own login before
        new AccountModel("S1001", "merchant01", "小鹿女装店", "earlier-token", true).save();
        // Submitting merchant02's password is expected to require the extra step. The login screen
        // starts SafeLoginActivity, carrying the account's phone number as an extra.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.type(login, "merchant02", "abc123");
        Intent intent = TestServer.awaitStarted(SafeLoginActivity.class);
        assertEquals("13900000002", intent.getStringExtra("phoneNumber"));

        SafeLoginActivity safe = Robolectric.buildActivity(SafeLoginActivity.class, intent).setup().get();
        // With the code field still empty, login is expected only to show the prompt toast and not
        // proceed.
        safe.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入验证码", TestServer.toast());
        // Keeps the code the server last issued to this number, so the code requested next can be
        // shown to be a new one.
        String before = server.getLastSmsCode("13900000002");
        safe.findViewById(R.id.get_verify_code).performClick();
        // The send button must be disabled right after the click, before any reply arrives.
        assertFalse(safe.findViewById(R.id.get_verify_code).isEnabled());
        TestServer.await(() -> "验证码已发送".equals(TestServer.toast()));
        String code = server.getLastSmsCode("13900000002");
        assertFalse(code.equals(before));
        // The label is awaited until it equals the get_code_again template formatted with 59, the
        // first countdown value checked.
        TestServer.await(() -> safe.<android.widget.TextView>findViewById(R.id.get_verify_code).getText().toString()
                .equals(String.format(safe.getString(R.string.get_code_again), 59)));

        ((EditText) safe.findViewById(R.id.password_tv)).setText(code);
        // A correct code opens MainActivity, marks the login as updated, and leaves the saved
        // preference token equal to the application's in-memory token.
        safe.findViewById(R.id.login_btn).performClick();
        TestServer.awaitStarted(MainActivity.class);
        assertTrue(AppUtils.isLoginUpdated(app));
        assertEquals(UserPrefs.getToken(app, ""), BaseApplication.getInstance().getToken());
        // Awaited because the new account may be stored after MainActivity starts; a count of two
        // means the seeded S1001 row was kept beside the new one.
        TestServer.await(() -> SugarRecord.count(AccountModel.class) == 2);
        // Selection must equal token match for every row, so the seeded account, whose token is
        // earlier-token, must have lost its select flag.
        for (AccountModel stored : SugarRecord.listAll(AccountModel.class)) {
            assertEquals(stored.getAccssToken().equals(BaseApplication.getInstance().getToken()), stored.isSelect());
        }
    }
}
