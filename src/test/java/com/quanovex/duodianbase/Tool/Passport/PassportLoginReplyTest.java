package com.quanovex.duodianbase.Tool.Passport;

import static org.junit.Assert.assertEquals;

import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SSOService;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SSO server's login reply is read by Gson into PassportLoginResult, and the login turns it
 * into the passport to store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class PassportLoginReplyTest {

    private static final String REPLY = "{\"resultMsg\":{\"code\":\"0\",\"msg\":\"ok\"},"
            + "\"ssoMsg\":{\"mainAccount\":{\"userName\":\"u100\",\"accessToken\":\"tok-1\",\"userInvc\":\"INV9\"},"
            + "\"wxAccount\":{\"userName\":\"wx-u\",\"accessToken\":\"wx-tok\",\"unionid\":\"union-7\"}},"
            + "\"mainAccMsg\":{\"companyId\":\" \",\"company\":\"Some School\",\"email\":\"a@b.c\","
            + "\"nickName\":\"Nick\",\"phone\":\"13800000000\",\"sex\":\"F\"},"
            + "\"pointsinfo\":{\"resultMsg\":{\"code\":\"0\"},\"points\":\"20\",\"level\":2},\"isNewUser\":1}";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/appserver/login", exchange -> {
            byte[] body = REPLY.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginReplyBecomesThePassport() {
        // built as RetrofitUtils4SSO builds its client
        SSOService service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/appserver/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(SSOService.class);

        PassportLoginResult result = service.PassportLogin("u100", "pw").toBlocking().first();
        assertEquals("0", result.getResultMsg().getCode());
        assertEquals(1, result.getIsNewUser());
        assertEquals("20", result.getPointsinfo().getPoints());

        PassportInfo info = PassportLoginManagement.SetInfoFromResult(result);
        assertEquals("u100", info.getUserName());
        assertEquals("tok-1", info.getAccessToken());
        assertEquals("INV9", info.getUserInvc());
        assertEquals("union-7", info.getWxUnionid());
        assertEquals("Nick", info.getNickName());
        assertEquals("F", info.getSex());
        // a blank company id drops the company name too
        assertEquals("", info.getCompanyId());
        assertEquals("", info.getCompany());
    }
}
