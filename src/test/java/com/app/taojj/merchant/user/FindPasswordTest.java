/*
 * Walks the forgotten-password flow over three screens for PHONE: code request, new password and
 * success. It checks each validation toast along the way, that the old password stops working and
 * that the new one works. The finally block sets the password back with a fresh SMS code through
 * the API, so the shared account keeps its usual password whatever the outcome.
 */
package com.app.taojj.merchant.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.server.LocalServer;
import com.app.taojj.merchant.util.AppUtils;
import com.huanshou.taojj.merchant.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void router() {
        TestServer.routeFromThisApp();
    }

    /**
     * Fills phone_tv and password_tv and then taps the given button. On the new-password screen
     * the same ids hold the new password and its repeat.
     */
    private static void type(Activity screen, String first, String second, int button) {
        ((EditText) screen.findViewById(R.id.phone_tv)).setText(first);
        ((EditText) screen.findViewById(R.id.password_tv)).setText(second);
        screen.findViewById(button).performClick();
    }

    /**
     * Requests a code through the API outside any screen, blocks until the reply arrives, and
     * reads the code the local server recorded for PHONE.
     */
    private static String sendCode() throws Exception {
        JSONObject body = new JSONObject().put("phone", PHONE);
        RxHttpUtils.createApi(ApiService.class).forgetPasswdCode(AppUtils.buildJsonBody(body)).blockingFirst();
        return TestServer.get().getLastSmsCode(PHONE);
    }

    @Test
    public void resetOverThreeScreens() throws Exception {
        LocalServer server = TestServer.get();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        // A ten-digit number fails the format check before any request is made.
        type(find, "1380000000", "", R.id.get_verify_code);
        assertEquals("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e", TestServer.toast());
        // The previous code is kept so that a different code afterwards proves a new one was
        // issued.
        String before = server.getLastSmsCode(PHONE);
        type(find, PHONE, "", R.id.get_verify_code);
        // The button is disabled as soon as a valid request is made.
        assertFalse(find.findViewById(R.id.get_verify_code).isEnabled());
        TestServer.await(() -> "验证码已发送".equals(TestServer.toast()));
        String code = server.getLastSmsCode(PHONE);
        assertFalse(code.equals(before));
        type(find, PHONE, code, R.id.next_btn);
        Intent intent = TestServer.awaitStarted(FindNewPasswordActivity.class);

        FindNewPasswordActivity reset = Robolectric.buildActivity(FindNewPasswordActivity.class, intent).setup().get();
        // An empty password is rejected first, then two different entries.
        type(reset, "", "", R.id.submit_btn);
        assertEquals("请输入密码", TestServer.toast());
        type(reset, "new777", "new778", R.id.submit_btn);
        assertEquals("两次填写的密码不一致，请重新输入", TestServer.toast());
        try {
            type(reset, "new777", "new777", R.id.submit_btn);
            intent = TestServer.awaitStarted(ModifyPwdSuccessActivity.class);
            ModifyPwdSuccessActivity done = Robolectric.buildActivity(ModifyPwdSuccessActivity.class, intent).setup().get();
            done.findViewById(R.id.login_btn).performClick();
            // The success screen's login button opens login with exit set to "2".
            assertEquals("2", TestServer.awaitStarted(LoginActivity.class).getStringExtra("exit"));
            // logIn gives null on failure: the new password must work and the old one must not.
            assertNotNull(TestServer.logIn("merchant01", "new777"));
            assertNull(TestServer.logIn("merchant01", "123456"));
        } finally {
            // Runs even when an assertion above fails, resetting the password to its usual value
            // with a newly sent code.
            JSONObject body = new JSONObject().put("phone", PHONE).put("code", sendCode()).put("passwd", "123456");
            RxHttpUtils.createApi(ApiService.class).forgetPasswd(AppUtils.buildJsonBody(body)).blockingFirst();
        }
    }
}
