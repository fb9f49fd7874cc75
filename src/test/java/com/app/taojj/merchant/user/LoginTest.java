/*
 * Covers the login screen. Its input checks and the server's rejection of a wrong password come
 * first. A successful login then saves the token in prefs and the application, sets the push alias
 * and records a selected account. The password eye, the forgot-password link and the first Back
 * press are checked next. Last, an expired token sends a LoadingObserver request back to login
 * without delivering data. Each test routes from the app before running.
 */
package com.app.taojj.merchant.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.UserInfoBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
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
public class LoginTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void router() {
        TestServer.routeFromThisApp();
    }

    /**
     * Fills the account and password and taps login, so one call drives each validation branch.
     */
    static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.phone_tv)).setText(account);
        ((EditText) login.findViewById(R.id.password_tv)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void passwordLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // another shop's account, selected at its own login before
        new AccountModel("S1002", "merchant02", "阿福零食铺", "earlier-token", true).save();
        // The pre-saved selected account lets the test check that a new login clears its
        // selection.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account is checked before the password, so only the account toast appears.
        type(login, "", "");
        assertEquals("请输入正确的账号", TestServer.toast());
        type(login, "merchant01", "");
        assertEquals("请输入密码", TestServer.toast());
        type(login, "merchant01", "wrong1");
        // The wrong password is rejected by the server asynchronously, so the test waits for the
        // toast.
        TestServer.await(() -> "账号或密码错误".equals(TestServer.toast()));
        // A failed login leaves the login-updated flag false.
        assertFalse(AppUtils.isLoginUpdated(app));

        type(login, "merchant01", "123456");
        // Stored state is checked only once the main screen has been started.
        TestServer.awaitStarted(MainActivity.class);
        assertTrue(AppUtils.isLoginUpdated(app));
        String token = UserPrefs.getToken(app, "");
        // The token in prefs and the one held by the application must be the same value.
        assertEquals(token, BaseApplication.getInstance().getToken());
        // The push alias is set to the shop's supplier id.
        assertEquals("S1001", JPushInterface.getAlias(app));
        // Two rows are expected, the earlier account and the new one. The save may happen later,
        // so the test waits.
        TestServer.await(() -> SugarRecord.count(AccountModel.class) == 2);
        // The last row is the new login with its token and is selected; the first row has lost its
        // selection.
        AccountModel saved = SugarRecord.last(AccountModel.class);
        assertEquals("merchant01", saved.getAccountName());
        assertEquals(token, saved.getAccssToken());
        assertTrue(saved.isSelect());
        assertFalse(SugarRecord.first(AccountModel.class).isSelect());
        // the next requests carry the token
        assertTrue(RxHttpUtils.createApi(ApiService.class).getUserInfo().blockingFirst().success());
    }

    @Test
    public void eyeForgotPasswordAndBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.password_tv);
        // The field starts masked, and two taps of the eye toggle it to plain text and back.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.eye_iv).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.eye_iv).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.forget_password_tv).performClick();
        TestServer.awaitStarted(FindPasswordActivity.class);

        // the first Back only asks for a second one (which would end the process)
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The key press is consumed: it shows the exit toast and leaves the activity running.
        assertEquals(login.getString(R.string.app_exit), TestServer.toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The server is told to expire the new token, so the next request with it fails as
        // expired.
        String token = TestServer.logIn("merchant01", "123456").getToken();
        TestServer.get().expireToken(token);
        boolean[] handled = new boolean[1];
        // Subscribes a LoadingObserver whose handleData only raises a flag.
        RxHttpUtils.createApi(ApiService.class).getUserInfo().compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<UserInfoBean>>(app) {
                    @Override
                    protected void handleData(BaseBean<UserInfoBean> value) {
                        handled[0] = true;
                    }
                });
        // The expired session starts login with exit "2" and shows the expiry toast, and
        // handleData is never called.
        assertEquals("2", TestServer.awaitStarted(LoginActivity.class).getStringExtra("exit"));
        assertEquals("登录已过期，请重新登录", TestServer.toast());
        assertFalse(handled[0]);
    }
}
