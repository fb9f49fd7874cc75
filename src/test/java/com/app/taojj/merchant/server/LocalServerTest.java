package com.app.taojj.merchant.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalServerTest {

    private LocalServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void start() throws Exception {
        server = new LocalServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String token, RequestBody form) throws Exception {
        Request.Builder builder = new Request.Builder().url(server.getBaseUrl() + path);
        if (token != null) {
            builder.header(LocalServer.TOKEN_HEADER, token);
        }
        if (form != null) {
            builder.post(form);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    @Test
    public void loginTokenPagingAndExpiry() throws Exception {
        JsonObject login = call("/mtpassport/login", null, new FormBody.Builder().add("account", "merchant01")
                .add("passwd", "123456").add("deviceId", "dev-1").add("loginType", "app-login").build());
        assertEquals("1", login.get("result").getAsString());
        String token = login.getAsJsonObject("data").get("token").getAsString();

        JsonObject user = call("/api/user/user", token, null);
        assertEquals("小鹿女装店", user.getAsJsonObject("data").get("shopName").getAsString());

        // 13 important notices, 10 a page: the cursor of page one leads to a last page marked "0".
        JsonObject first = call("/java-bimsg-api/v1/message/importance?pageSize=10&lastMessageId=", token, null);
        String cursor = first.get("lastMessageId").getAsString();
        assertNotEquals("0", cursor);
        JsonObject last = call("/java-bimsg-api/v1/message/importance?pageSize=10&lastMessageId=" + cursor, token, null);
        assertEquals(3, last.getAsJsonObject("data").getAsJsonArray("messages").size());
        assertEquals("0", last.get("lastMessageId").getAsString());

        server.expireToken(token);
        JsonObject expired = call("/api/user/user", token, null);
        assertEquals("0", expired.get("result").getAsString());
        assertEquals("1000", expired.get("subCode").getAsString());
    }
}
