/*
 * Exercises App.settings, the app's AppDataStore, directly. It checks the secret key's expiry
 * rule, then a round trip of token and user info through set, get and clear. The store is shared
 * across the app, so each test ends by nulling or clearing what it set.
 */
package com.solrodor.easyclient.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.SecretKey;
import com.solrodor.easyclient.model.response.UserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsAppDataStoreTest {

    private final AppDataStore store = App.settings;

    @Test
    public void secretKeyCountsAsExpiredFiveMinutesEarly() {
        SecretKey key = new SecretKey();
        // A key 6 minutes from expiry is still valid, while one 4 minutes away already counts as
        // expired, which puts the cutoff between the two.
        key.setExpired(System.currentTimeMillis() + 6 * 60 * 1000);
        store.setSecretKey(key);
        assertFalse(store.isSecretKeyExpired());
        // The same object is given a new expiry and stored again, so the second check reads the
        // nearer time.
        key.setExpired(System.currentTimeMillis() + 4 * 60 * 1000);
        store.setSecretKey(key);
        assertTrue(store.isSecretKeyExpired());
        store.setSecretKey(null);
        // Having no key at all also counts as expired.
        assertTrue(store.isSecretKeyExpired());
    }

    @Test
    public void tokenAndUserComeBackAsSaved() {
        // Built with Gson from server-style field names; an expires_in of 7200 must be enough for
        // isTokenExpired to report false.
        TokenEntry token = new Gson().fromJson("{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"expires_in\":7200}", TokenEntry.class);
        token.setIs_really(true);
        store.setToken(token);
        assertEquals("a1", store.getToken().getAccess_token());
        assertEquals("r1", store.getToken().getRefresh_token());
        // The is_really flag set before saving must survive storage.
        assertTrue(store.getToken().is_really());
        assertFalse(store.isTokenExpired());

        UserInfoResponse user = new Gson().fromJson("{\"GestureSetting\":1}", UserInfoResponse.class);
        store.setUserInfo(user);
        assertEquals(1, store.getUserInfo().getGestureSetting());
        store.clearUserInfo();
        store.clearToken();
        // After both clears, each getter returns null rather than an empty object.
        assertNull(store.getUserInfo());
        assertNull(store.getToken());
    }
}
