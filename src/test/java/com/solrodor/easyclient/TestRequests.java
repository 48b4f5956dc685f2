package com.solrodor.easyclient;

import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.HttpImpl;

import org.robolectric.RuntimeEnvironment;

/** Requests through the app's own HttpImpl, for setting up and checking the stand-in's state in the money tests. */
public final class TestRequests {

    /** Buys a product with the balance and the seed user's trade password, as the pay dialog does. */
    public static PayEntry buy(final int productObjId, final double amount) throws Exception {
        // The first reply is the order. Its channel code, order number, pay string and trade
        // number are passed on to the payment.
        final RechargeEntry order = call((http, cb) -> http.buy(productObjId, amount, true, 0, "", null, cb));
        return call((http, cb) -> http.pay(order.getBody().getPayChannCode(), true, order.getBody().getOrderNo(),
                order.getBody().getChannPayStr(), "123456", order.getBody().getTradeNo(), false, 1, null, cb));
    }

    public interface Call<T> {
        void send(HttpImpl http, ResultCallback<T> cb);
    }

    /** Sends one request through the app's HttpImpl and returns its parsed reply once the main looper delivers it. */
    public static <T> T call(Call<T> call) throws Exception {
        // Holds either the result or, on failure, the RequestResult. A non-null entry tells await
        // that the reply has arrived. An OK reply with a null result leaves it empty, so the wait
        // times out.
        final Object[] box = new Object[1];
        call.send(HttpImpl.getInstance(RuntimeEnvironment.getApplication()), new ResultCallback<T>() {
            @Override
            public void onResult(T result, RequestResult state) {
                box[0] = state == RequestResult.OK ? result : state;
            }
        });
        TestServer.await(() -> box[0] != null);
        // Any state other than OK fails the test and names that state.
        if (box[0] instanceof RequestResult) throw new AssertionError("request failed: " + box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

}
