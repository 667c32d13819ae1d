package com.quanovex.duodianbase.Tool.Passport;

import static org.junit.Assert.assertEquals;

import com.quanovex.duodianbase.obj.PassportInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The passport is stored by LitePal: one row per user, rewritten on the next login, and a
 * passport without auto-login is signed out when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class PassportStoreTest {

    @After
    public void tearDown() {
        PassportManagement.getInstance().destory();
    }

    private static PassportInfo passport(String userName, String token) {
        PassportInfo info = new PassportInfo();
        info.setUserName(userName);
        info.setAccessToken(token);
        info.setNickName("Nick");
        info.setRememberPwd(true);
        info.setAutoLogin(false);
        info.setPassword("pw");
        return info;
    }

    @Test
    public void passportIsKeptOncePerUserAndSignedOutOnRestart() {
        PassportManagement.getInstance().updateInfo(passport("u100", "tok-1"));
        PassportManagement.getInstance().updateInfo(passport("u100", "tok-2"));

        List<PassportInfo> rows = DataSupport.findAll(PassportInfo.class);
        assertEquals(1, rows.size());
        assertEquals("tok-2", rows.get(0).getAccessToken());
        assertEquals("tok-2", PassportManagement.getInstance().getAccessToken());

        // another user replaces the stored one
        PassportManagement.getInstance().updateInfo(passport("u200", "tok-3"));
        rows = DataSupport.findAll(PassportInfo.class);
        assertEquals(1, rows.size());
        assertEquals("u200", rows.get(0).getUserName());

        // restart: no auto-login, so the stored token is cleared
        PassportManagement.getInstance().destory();
        PassportManagement.getInstance().init();
        assertEquals("u200", PassportManagement.getInstance().getUserName());
        assertEquals("", PassportManagement.getInstance().getAccessToken());
        PassportInfo stored = DataSupport.findLast(PassportInfo.class);
        assertEquals("", stored.getAccessToken());
        assertEquals(true, stored.isRememberPwd());
        assertEquals("pw", stored.getPassword());
    }
}
