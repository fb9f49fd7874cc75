/*
 * Checks the start-up path. The splash hands over to the login screen. With a stored token and the
 * login flag set, the login screen finishes at once and main opens with that token. The server
 * starts once per class, and the router is repointed before each test because every test gets a
 * new application.
 */
package com.app.taojj.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.user.LoginActivity;
import com.app.taojj.merchant.util.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void router() {
        TestServer.routeFromThisApp();
    }

    @Test
    public void splashRoutesToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted removes the intent it returns, so a later wait sees only later starts.
        TestServer.awaitStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void userWhoLoggedInBeforeGoesOnToMain() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Both prefs are written before the splash is built, so the splash and login screens read
        // them on their first run.
        UserPrefs.setLoginUpdate(app, true);
        UserPrefs.setToken(app, "stored-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = TestServer.awaitStarted(LoginActivity.class);
        // The intent the splash sent is replayed so that the login screen starts with the same
        // extras it was routed with.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, login).setup().get().isFinishing());
        TestServer.awaitStarted(MainActivity.class);
        assertEquals("stored-token", app.getToken());
    }
}
