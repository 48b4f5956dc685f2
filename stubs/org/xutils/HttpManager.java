// Stand-in for xUtils3's org.xutils.HttpManager (not on Maven Central); only what the app calls.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public interface HttpManager {

    /** Form POST on a background thread; callbacks arrive on the main thread. */
    Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback);
}
