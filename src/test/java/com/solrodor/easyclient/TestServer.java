package com.solrodor.easyclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.HttpImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

/** Shared by the tests: the stand-in backend on this machine, and waiting for the app's replies. */
public final class TestServer {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    private TestServer() {
    }

    /** Starts a fresh stand-in and points the app's API root at it. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        AppConfig.apiBaseUrl = server.getBaseUrl();
        // The store is a singleton that outlives a test; a new server knows no key handed out before.
        App.settings.setSecretKey(null);
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive there from the HTTP threads). */
    public static void await(Callable<Boolean> condition) {
        // The wait is capped at 15 s of wall time.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                // Idling delivers the callbacks queued on the main looper. The sleep gives the
                // HTTP threads time to reply.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One last idle runs any work that the reply callbacks posted themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in the way LoginActivity does: a real token, then the user info in the store. */
    public static void login() {
        login(PHONE);
    }

    /** Logs in another seeded user (all have the password PASSWORD). */
    public static void login(String phone) {
        final HttpImpl http = HttpImpl.getInstance(RuntimeEnvironment.getApplication());
        final boolean[] done = {false};
        http.goLogin(AppConfig.apiCredentials, phone, PASSWORD, null, null, new ResultCallback<TokenEntry>() {
            @Override
            public void onResult(TokenEntry entry, RequestResult state) {
                // The token is flagged real and stored before getUserInfo is sent, because that
                // request goes out with the stored token.
                entry.setIs_really(true);
                App.settings.setToken(entry);
                http.getUserInfo(new ResultCallback<UserInfoEntry>() {
                    @Override
                    public void onResult(UserInfoEntry info, RequestResult result) {
                        App.settings.setUserInfo(info.getBody());
                        done[0] = true;
                    }
                });
            }
        });
        await(() -> done[0]);
    }
}
