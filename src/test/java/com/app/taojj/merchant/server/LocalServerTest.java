/*
 * Drives LocalServer over real HTTP with OkHttp and Gson, as the app would. A fresh server is
 * started before each test and stopped after it, so an expired token or other state never carries
 * over. The helper call sends a GET or a form POST, adds the token header only when one is given,
 * and returns the parsed JSON. One test covers login, paging with a lastMessageId cursor and token
 * expiry; the other fetches every H5 and picture address the API hands out, without a token.
 */
package com.app.taojj.merchant.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

import javax.imageio.ImageIO;

public class LocalServerTest {

    private LocalServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void start() throws Exception {
        // Built with port 0 and reached only through getBaseUrl, so the tests never assume a fixed
        // port.
        server = new LocalServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A null token sends no TOKEN_HEADER, and a null form makes the request a GET rather than a
     * POST; the response is closed by try-with-resources once its body has been read into a
     * JsonObject.
     */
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

        // Only this token is expired, so the same call that just succeeded now gives result "0"
        // with subCode "1000".
        server.expireToken(token);
        JsonObject expired = call("/api/user/user", token, null);
        assertEquals("0", expired.get("result").getAsString());
        assertEquals("1000", expired.get("subCode").getAsString());
    }

    @Test
    public void theH5AddressesHandedOutAnswerPicturesAndPagesOfTheirItems() throws Exception {
        JsonObject login = call("/mtpassport/login", null, new FormBody.Builder().add("account", "merchant01")
                .add("passwd", "123456").add("deviceId", "dev-1").add("loginType", "app-login").build());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        // The trailing slash in the home path is kept as the server expects it.
        JsonObject home = call("/api/home/home/", token, null).getAsJsonObject("data");
        JsonObject goods = call("/api/home/goodsList?type=1&page=1", token, null).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject notice = call("/java-bimsg-api/v1/message/importance?pageSize=1&lastMessageId=", token, null)
                .getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
        // Every shop page must show the shop name closing its heading, followed by todayAmount
        // from the home data, so each one is matched against this one fragment.
        String figures = "小鹿女装店</h1><p>todayAmount: " + home.get("todayAmount").getAsString();
        // Each row holds an address, the Content-Type prefix expected for it, and either the text
        // its page must contain or null for a picture.
        String[][] addresses = {
                {goods.get("img").getAsString(), "image/png", null},
                {notice.get("avatorImgUrl").getAsString(), "image/png", null},
                {notice.get("h5url").getAsString(), "text/html", notice.get("title").getAsString() + "</h1><p>"
                        + notice.get("createTime").getAsString() + "</p><p>" + notice.get("content").getAsString()},
                {call("/api/user/user", token, null).getAsJsonObject("data").get("urlAccount").getAsString(), "text/html", figures},
                {home.get("urlStatement").getAsString(), "text/html", figures},
                {home.get("urlTarget").getAsString(), "text/html", figures},
                {call("/api/my/shop", token, null).getAsJsonObject("data").get("shopUrl").getAsString(), "text/html", figures},
        };
        for (String[] address : addresses) {
            // fetched as a web view or an image loader does: without a token
            try (Response response = client.newCall(new Request.Builder().url(address[0]).build()).execute()) {
                assertEquals(address[0], 200, response.code());
                assertTrue(address[0], response.header("Content-Type").startsWith(address[1]));
                if (address[2] == null) {
                    // Picture rows are decoded with ImageIO, and each must be 120 pixels wide.
                    assertEquals(120, ImageIO.read(response.body().byteStream()).getWidth());
                } else {
                    assertTrue(address[0], response.body().string().contains(address[2]));
                }
            }
        }
        // unknown ids: a notice page of an unknown shop, a picture of unknown goods
        for (String missing : new String[]{notice.get("h5url").getAsString().replace("S1001", "S9999"), server.getBaseUrl() + "/h5/img/S9999-1.png"}) {
            try (Response response = client.newCall(new Request.Builder().url(missing).build()).execute()) {
                assertEquals(missing, 404, response.code());
            }
        }
    }
}
