// Stand-in for xUtils3's entry point org.xutils.x (not on Maven Central); only what the app calls.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManagerImpl;
import org.xutils.image.ImageManagerImpl;
import org.xutils.view.ViewInjectorImpl;

public final class x {

    private static final ViewInjector VIEW = new ViewInjectorImpl();
    private static final HttpManager HTTP = new HttpManagerImpl();
    private static final ImageManager IMAGE = new ImageManagerImpl();

    private x() {
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        /**
         * Only stored here, never read; xUtils exposes them through x.app() and x.isDebug().
         */
        private static Application app;
        private static boolean debug;

        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
