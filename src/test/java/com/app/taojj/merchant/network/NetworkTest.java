/*
 * Logs in through the generated ApiService with the shared RxHttp setup and then calls an endpoint
 * that is given no token of its own, so its success shows the saved token is attached to later
 * requests. A second test builds a bare OkHttpClient around TokenInterceptor and reads the request
 * that reaches the network, to see which headers it added.
 */
package com.app.taojj.merchant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.model.UserInfoBean;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @BeforeClass
    public static void server() {
        // Called once for the class, before any test, so whatever TestServer sets up exists before
        // the first request is made.
        TestServer.get();
    }

    @Test
    public void goLoginGivesTheTokenThatPhpRequestsThenCarry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // handleData may run on another thread than the test, so the answer is handed over through
        // an AtomicReference and the test waits for it to become non-null.
        final AtomicReference<BaseBean<TokenBean>> login = new AtomicReference<>();
        RxHttpUtils.createApi(ApiService.class)
                .login("merchant01", "123456", AppUtils.getDeviceIdentifier(app), "app-login")
                .compose(LoadingTransformer.<BaseBean<TokenBean>>applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<TokenBean>>(app) {
                    @Override
                    protected void handleData(BaseBean<TokenBean> value) {
                        login.set(value);
                    }
                });
        TestServer.await(() -> login.get() != null);
        // Fails with a NullPointerException rather than an assertion if the login answer carries
        // no data.
        String token = login.get().getData().getToken();
        assertNotNull(token);

        // getUserInfo below takes no token argument, so the token stored here is the only way it
        // can reach that request; a result of "1" then shows it was attached.
        UserPrefs.setToken(app, token);
        // Sets the login-update flag along with the token, as the app's own login flow would.
        UserPrefs.setLoginUpdate(app, true);
        final AtomicReference<BaseBean<UserInfoBean>> user = new AtomicReference<>();
        RxHttpUtils.createApi(ApiService.class)
                .getUserInfo()
                .compose(LoadingTransformer.<BaseBean<UserInfoBean>>applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<UserInfoBean>>(app) {
                    @Override
                    protected void handleData(BaseBean<UserInfoBean> value) {
                        user.set(value);
                    }
                });
        TestServer.await(() -> user.get() != null);
        assertEquals("1", user.get().getResult());
        assertNotNull(user.get().getData().getPhone());
    }

    @Test
    public void tokenInterceptorSendsTheHeadersItIsGiven() throws Exception {
        final AtomicReference<Request> sent = new AtomicReference<>();
        // An application interceptor runs before network interceptors, so the request captured at
        // the network level already holds whatever TokenInterceptor added.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(Collections.singletonMap("X-Channel", "store")))
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        // Any reachable path serves here because only the outgoing headers are checked; the
        // response is closed at once to release the connection.
        client.newCall(new Request.Builder().url(TestServer.get().getBaseUrl() + "/h5/img/official.png").build()).execute().close();
        assertEquals("store", sent.get().header("X-Channel"));
    }
}
