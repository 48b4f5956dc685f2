/*
 * Drives HttpImpl against a StubServer started fresh for each test: login with the seeded
 * credentials, a wrong password, and an unreachable server. capture() clears the shared reply pair
 * and returns a callback that fills it. TestServer.await then runs the main looper until the
 * result slot is set, so every request must be followed by an await before its reply is read.
 */
package com.solrodor.easyclient.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.net.http.HttpImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkPathTest {

    private StubServer server;
    private HttpImpl http;
    /**
     * reply[0] holds the parsed body and reply[1] the RequestResult; a non-null reply[1] is the
     * sign that the callback ran.
     */
    private final Object[] reply = new Object[2];

    @Before
    public void setUp() throws Exception {
        // start also clears the stored secret key, which the first test relies on when it asserts
        // that there is none before login.
        server = TestServer.start();
        http = HttpImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> ResultCallback<T> capture() {
        // Cleared when the callback is made, before the request goes out, so the previous reply
        // cannot satisfy the next await.
        reply[0] = reply[1] = null;
        return new ResultCallback<T>() {
            @Override
            public void onResult(T t, RequestResult result) {
                reply[0] = t;
                reply[1] = result;
            }
        };
    }

    @Test
    public void handshakeThenLoginGivesATokenThatGetUserInfoAccepts() {
        assertNull(App.settings.getSecretKey());
        http.goLogin(AppConfig.apiCredentials, TestServer.PHONE, TestServer.PASSWORD, null, null, this.<TokenEntry>capture());
        TestServer.await(() -> reply[1] != null);
        assertEquals(RequestResult.OK, reply[1]);
        assertNotNull(App.settings.getSecretKey());
        // Stored the same way TestServer.login does, before getUserInfo is called.
        App.settings.setToken((TokenEntry) reply[0]);

        http.getUserInfo(this.<UserInfoEntry>capture());
        TestServer.await(() -> reply[1] != null);
        assertEquals(RequestResult.OK, reply[1]);
        assertEquals(TestServer.PHONE, ((UserInfoEntry) reply[0]).getBody().getPhone());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        http.goLogin(AppConfig.apiCredentials, TestServer.PHONE, "wrong-pass", null, null, this.<TokenEntry>capture());
        TestServer.await(() -> reply[1] != null);
        assertEquals(RequestResult.REQUEST_FAILURE, reply[1]);
        // The toString check expects the RequestResult to carry the text the server sent for this
        // failure.
        assertEquals("手机号或密码错误", reply[1].toString());
    }

    @Test
    public void aKeyRequestThatCannotReachTheServerEndsWithAnError() {
        // Stopping the server before any key exists makes the first request fail; the callback
        // must still arrive, with ERROR.
        server.stop();
        http.goLogin(AppConfig.apiCredentials, TestServer.PHONE, TestServer.PASSWORD, null, null, this.<TokenEntry>capture());
        TestServer.await(() -> reply[1] != null);
        assertEquals(RequestResult.ERROR, reply[1]);
    }
}
