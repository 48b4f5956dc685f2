package com.solrodor.easyclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.HttpImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

/** The stand-in backend for the money tests: started on a free port, the app pointed at it, the seed user logged in. */
public final class MoneyTestServer {

    /** Starts the stand-in and logs in 13800138000 as LoginActivity does (token stored with is_really). */
    public static StubServer startAndLogin() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        AppConfig.apiBaseUrl = server.getBaseUrl();
        TokenEntry token = call(new Call<TokenEntry>() {
            @Override
            public void send(HttpImpl http, ResultCallback<TokenEntry> cb) {
                http.goLogin(AppConfig.apiCredentials, "13800138000", "abc12345", null, null, cb);
            }
        });
        token.setIs_really(true);
        App.settings.setToken(token);
        return server;
    }

    public interface Call<T> {
        void send(HttpImpl http, ResultCallback<T> cb);
    }

    /** Sends one request through the app's HttpImpl and returns its parsed reply once the main looper delivers it. */
    public static <T> T call(Call<T> call) throws Exception {
        final Object[] box = new Object[1];
        call.send(HttpImpl.getInstance(RuntimeEnvironment.getApplication()), new ResultCallback<T>() {
            @Override
            public void onResult(T result, RequestResult state) {
                box[0] = state == RequestResult.OK ? result : state;
            }
        });
        waitFor(() -> box[0] != null);
        if (box[0] instanceof RequestResult) throw new AssertionError("request failed: " + box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive there from a background thread), up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
