/*
 * Checks that the Robolectric run uses the app's App class and that its start filled App.settings
 * and the UrlCache. Each method returned by Http.class.getMethods() must carry a URL annotation
 * whose value equals the cache entry stored under that method's name.
 */
package com.solrodor.easyclient.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.solrodor.easyclient.anno.URL;
import com.solrodor.easyclient.net.http.Http;
import com.solrodor.easyclient.storage.UrlCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startFillsTheStoreAndTheUrlOfEveryHttpMethod() {
        assertSame(App.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(App.settings);
        UrlCache cache = UrlCache.getInstance(App.appContext);
        for (Method method : Http.class.getMethods()) {
            // The method name is the assertion message, so a failure names the mismatching method;
            // a method without the annotation fails with a NullPointerException instead.
            assertEquals(method.getName(), method.getAnnotation(URL.class).value(), cache.getValue(method.getName()));
        }
    }
}
