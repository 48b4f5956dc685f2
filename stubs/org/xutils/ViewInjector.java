// Stand-in for xUtils3's org.xutils.ViewInjector (not on Maven Central); only what the app calls.
package org.xutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewInjector {

    /** Sets the @ContentView layout, then binds @ViewInject fields and @Event methods. */
    void inject(Activity activity);

    /** Inflates the @ContentView layout (not attached) and binds against it; null if there is none. */
    View inject(Object fragment, LayoutInflater inflater, ViewGroup container);

    /** Binds @ViewInject fields and @Event methods against the given root view. */
    void inject(Object handler, View view);
}
