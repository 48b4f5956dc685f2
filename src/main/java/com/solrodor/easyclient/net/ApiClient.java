/*
 * Sends form-encoded POST requests through xUtils and passes each outcome to a ResultCallback as a
 * RequestResult. sendWithSecretKey checks connectivity and the stored secret key, fetches a new
 * key from /sk when needed, then calls sendRequest. sendRequest adds sign, timestamp, sst and uuid
 * to the caller's headers and parameters, parses the reply into the caller's class with one shared
 * Gson, checks its signature and maps negative codes. Failures are reported to analytics first,
 * then mapped by exception type and HTTP status. Several RequestResult messages are overwritten
 * here, and that text is shared by every later use.
 */
package com.solrodor.easyclient.net;

import com.google.gson.Gson;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.ErrorEntry;
import com.solrodor.easyclient.model.entry.SecretKeyEntry;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.SecretKey;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.util.LogUtil2;
import com.solrodor.easyclient.util.NetworkUtil;
import com.solrodor.easyclient.util.RequestSigner;
import com.solrodor.easyclient.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 将一些异步请求API封装
 */
public class ApiClient {
    private ApiClient() {
    }

    private static ApiClient instance;
    /**
     * One parser for all calls, created lazily before the first post in either send method;
     * reportError also uses it.
     */
    private static Gson gson;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Renders the full stack trace, as printStackTrace prints it, into a string for the error
     * report.
     */
    private String stackTraceToString(Throwable throwable) {
        String res;
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);
        res = writer.getBuffer().toString();
        return res;
    }

    /**
     * 请求之前判断是否具有秘钥，如果没有，先去请求秘钥，如果有，直接请求接口。
     */
    public <T> void sendWithSecretKey(final Request request, final ResultCallback<T> callback, final Class<T> clazz) {
        // Without a connection the callback gets NO_INTERNET at once and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(App.appContext)) {
            callback.onResult(null, RequestResult.NO_INTERNET);
            return;
        }

        // && binds tighter than ||, so the request goes straight out when it is itself the /sk
        // call, or when a key is stored and not expired; a stored but expired key takes the else
        // branch and a new key is fetched first. The URL test keeps a /sk request from looping
        // back into another key fetch.
        if (request.getUrl().equals(AppConfig.apiBaseUrl + "/sk") || App.settings.getSecretKey() != null && !App.settings.isSecretKeyExpired()) {
            sendRequest(request, callback, clazz);
        } else {

            // The key request is built here rather than through sendRequest, so its reply is
            // parsed as SecretKeyEntry and its signature is not checked.
            RequestParams params = new RequestParams(AppConfig.apiBaseUrl + "/sk");
            params.setConnectTimeout(60000);
            params.setReadTimeout(60000);
            params.setCharset("UTF-8");
            // It uses the same 60-second timeouts and up to 3 retries as sendRequest.
            params.setMaxRetryCount(3);
            if (gson == null) {
                gson = new Gson();
            }
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            params.addHeader("_clientid", AppConfig.apiUser);
            // With versionFlag "1" the version sent is the fixed "200", otherwise the app's
            // version code; the same value goes into the signed map below, so the body and the
            // signature agree.
            params.addBodyParameter("_version", AppConfig.versionFlag.equals("1") ? "200" : String.valueOf(AppUtils.getVersionCode(App.appContext)));
            Map<String ,Object> map = new HashMap<>();
            map.put("_version", AppConfig.versionFlag.equals("1") ? "200" : String.valueOf(AppUtils.getVersionCode(App.appContext)));
            // Only _version is signed for the key request; timestamp, sst and uuid are added
            // outside the signed map.
            params.addBodyParameter("sign", RequestSigner.getInstance().signParams(map));
            // The timestamp is the signer's field as it stands right after signParams returns.
            params.addBodyParameter("timestamp", RequestSigner.getInstance().timestamp);
            // It sends the stored key's sst, or "0" when no key is stored.
            params.addBodyParameter("sst", App.settings.getSecretKey() != null ?
                    App.settings.getSecretKey().getSst() : "0");
            params.addBodyParameter("uuid", App.deviceUuidFactory.getDeviceUuid().toString());
            LogUtil2.debug("Request", params.toJSONString());
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // 响应中含有秘钥，不写入日志
                    SecretKeyEntry secretKeyEntry = gson.fromJson(result, SecretKeyEntry.class);

                    // Code 0 stores the key before sendRequest runs, so the retried request reads
                    // the newly stored key.
                    if (secretKeyEntry.getCode() == 0) {
                        //将sst secretKey过期时间都储存起来
                        App.settings.setSecretKey(secretKeyEntry.getBody());
                        sendRequest(request, callback, clazz);

                    } else {
                        // On any other code only a toast is shown and the callback is never
                        // called. A network error reaches the callback as ERROR.
                        ToastUtil.showToast(secretKeyEntry.getMsg());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport failure of the key request reaches the caller as ERROR and is
                    // not passed to reportError.
                    callback.onResult(null, RequestResult.ERROR);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * 上传未知错误信息至umeng后台。
     */
    public void reportError(Request request, Throwable throwable) {
        // The builder only collects the report fields, and its "error" URL is not posted. Only the
        // key names of headers and parameters are reported, not their values, together with the
        // full stack trace.
        RequestBuilder requestBuilder = new RequestBuilder("error");
        requestBuilder.addParam("URL", request.getUrl()).addParam("Header",
                request.getHeaders().keySet().toString())
                .addParam("Parameters", request.getParameters().keySet().toString())
                .addParam("ExceptionMsg", stackTraceToString(throwable));
        // The phone is added only when both the user info and its phone are present.
        if (App.settings.getUserInfo() != null && App.settings.getUserInfo().getPhone() != null) {
            requestBuilder.addParam("UserPhone", App.settings.getUserInfo().getPhone());
        }
        // This relies on gson, which sendRequest creates before any post whose onError leads here.
        MobclickAgent.reportError(App.appContext, gson.toJson(requestBuilder.getParameters()));
    }


    /**
     * Posts the request and passes the outcome to callback; a cancelled call or a
     * NullPointerException produces no callback.
     */
    public <T> void sendRequest(final Request request, final ResultCallback<T> callback, final Class<T> clazz) {

        RequestParams params = new RequestParams(request.getUrl());
        params.setConnectTimeout(60000);
        params.setReadTimeout(60000);
        params.setCharset("UTF-8");
        params.setMaxRetryCount(3);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        if (gson == null) {
            gson = new Gson();
        }
        LogUtil2.debug("Header", request.getHeaders().toString());
        Map<String, Object> headers = request.getHeaders();
        final Map<String, Object> body = request.getParameters();

        // Header and body values are sent as their toString(), so a null value would throw here;
        // RequestBuilder never stores nulls.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {

                String value = entry.getValue().toString();
                params.addHeader(entry.getKey(), value);
            }
        }

        // Body parameters go out in the map's iteration order, which is unspecified for a HashMap.
        if (body != null && body.size() > 0) {
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                String value = entry.getValue().toString();
                params.addBodyParameter(entry.getKey(), value);
            }
        }

        // The signature covers only the caller's own parameters: sign, timestamp, sst and uuid go
        // into params, not into body.
        params.addBodyParameter("sign", RequestSigner.getInstance().signParams(body));
        params.addBodyParameter("timestamp", RequestSigner.getInstance().timestamp);
        params.addBodyParameter("sst", App.settings.getSecretKey() != null ?
                App.settings.getSecretKey().getSst() : "0");
        params.addBodyParameter("uuid", App.deviceUuidFactory.getDeviceUuid().toString());
        LogUtil2.debug("Request", params.toJSONString());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil2.debug("Response", result);
                // The body is parsed straight into the caller's class; only ResponseBase types get
                // the signature check and code handling, and anything else is passed on as OK.
                T response = gson.fromJson(result, clazz);
                String[] sortStr;
                // Signatures are checked only for codes 0 and above; negative codes skip the check
                // and go to the code handling below.
                if (response instanceof ResponseBase
                        && ((ResponseBase) response).getCode() >= 0) {

                    // The endpoint is the last path segment: ".../api/sk/" splits with the
                    // trailing empty string dropped, so its last element is still "sk".
                    String[] urlArray = request.getUrl().split("/");
                    if (urlArray[urlArray.length - 1].equals("sk")) {
                        // For /sk the server signature also covers the literal "/sk".
                        sortStr = new String[1];
                        sortStr[0] = "/sk";
                        String localSign = RequestSigner.getInstance().signArgs(((ResponseBase) response).getCode(),
                                ((ResponseBase) response).getMsg(),
                                ((ResponseBase) response).getServerTime(),
                                sortStr);
                        if (!localSign.equals(((ResponseBase) response).getSign())) {
                            // A mismatch returns INVALID with the parsed response and skips the
                            // code handling below.
                            callback.onResult(response, RequestResult.INVALID);
                            return;
                        }
                    } else if (urlArray[urlArray.length - 1].equals("verifygesturepassword")) {
                        // On code 0 the signature includes the GesturePassword value sent in the
                        // request; the loop keeps the last match and stays "" if there is none.
                        // Any other code signs with no extra argument, as the default branch does.
                        sortStr = new String[1];
                        String gesturePwd = "";
                        if (((ResponseBase) response).getCode() == 0) {
                            for (Map.Entry<String, Object> entry : body.entrySet()) {
                                gesturePwd = entry.getKey().equals("GesturePassword") ? entry.getValue().toString() : gesturePwd;
                            }
                            sortStr[0] = gesturePwd;
                        } else {
                            sortStr = null;
                        }
                        String localSign = RequestSigner.getInstance().signArgs(((ResponseBase) response).getCode(),
                                ((ResponseBase) response).getMsg(),
                                ((ResponseBase) response).getServerTime(),
                                sortStr);
                        if (!localSign.equals(((ResponseBase) response).getSign())) {
                            callback.onResult(response, RequestResult.INVALID);
                            return;
                        }
                    } else {
                        // Every other endpoint is checked with code, message and server time only.
                        String localSign = RequestSigner.getInstance().signArgs(((ResponseBase) response).getCode(),
                                ((ResponseBase) response).getMsg(),
                                ((ResponseBase) response).getServerTime(),
                                null);
                        if (!localSign.equals(((ResponseBase) response).getSign())) {
                            callback.onResult(response, RequestResult.INVALID);
                            return;
                        }
                    }

                }

                if (response instanceof ResponseBase) {
                    // -3 and -4 clear the stored key, so the next sendWithSecretKey call fetches a
                    // new one, then report NET_ERROR.
                    if (((ResponseBase) response).getCode() == -3 || ((ResponseBase) response).getCode() == -4) {
                        App.settings.setSecretKey((SecretKey) null);
                        callback.onResult(response, RequestResult.NET_ERROR);
                        return;
                    } else if (((ResponseBase) response).getCode() == -6) {
                        // Code -6 switches the runtime config to version flag "1". Later key
                        // requests will then send version "200".
                        AppConfig.versionFlag = "1";
                        callback.onResult(response, RequestResult.VERSION_OUT_OF_DATA);
                        return;
                    } else if (((ResponseBase) response).getCode() == -8) {
                        // The server text replaces SYSTEM_UPDATE's message for all later uses; the
                        // callback runs before the dialog opens on the ActivityStack entry at
                        // index count - 1.
                        RequestResult.SYSTEM_UPDATE.setMessage(((ResponseBase) response).getMsg());
                        callback.onResult(response, RequestResult.SYSTEM_UPDATE);
                        int num = ActivityStack.getActivityCount();
                        DialogHelper.showSystemUpdateDialog(ActivityStack.getActivity(num - 1));
                        return;
                    }
                }
                // Any other code, including other negative ones such as -1 or -5, ends here as OK,
                // so callers must check the code themselves.
                callback.onResult(response, RequestResult.OK);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Every failure, the NullPointerException case included, is reported before it is
                // mapped.
                reportError(request, throwable);
                if (throwable instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) throwable;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String result = httpEx.getResult();
                    // HTTP 500 maps to ERROR without reading the body.
                    if (responseCode == 500) {
                        callback.onResult(null, RequestResult.ERROR);
                        return;
                    }
                    try {
                        // A null or empty body makes fromJson return null, and the
                        // NullPointerException that follows is caught below as ERROR.
                        ErrorEntry errorEntry = gson.fromJson(result, ErrorEntry.class);
                        if (responseCode == 401) {
                            // The constants sit on the left of equals, so a null code just fails
                            // the test. For 401, the codes 10203, 10200 and 10202 mean
                            // TOKEN_EXPIRED, and any other carries the server message as
                            // REQUEST_FAILURE.
                            if (("10203").equals(errorEntry.getCode()) || ("10200").equals(errorEntry.getCode()) ||
                                    ("10202").equals(errorEntry.getCode())) {
                                RequestResult.TOKEN_EXPIRED.setMessage(errorEntry.getMsg());
                                callback.onResult(null, RequestResult.TOKEN_EXPIRED);
                            } else {
                                RequestResult.REQUEST_FAILURE.setMessage(errorEntry.getMsg());
                                callback.onResult(null, RequestResult.REQUEST_FAILURE);
                            }
                        } else if (responseCode == 400) {
                            // For 400 the error field picks the result and error_description
                            // becomes its message; "105", for example, gives ISREGISTERROR.
                            if (("102").equals(errorEntry.getError())) {
                                RequestResult.REQUEST_FAILURE.setMessage(errorEntry.getError_description());
                                callback.onResult(null, RequestResult.REQUEST_FAILURE);
                            } else if (("105").equals(errorEntry.getError())) {
                                RequestResult.ISREGISTERROR.setMessage(errorEntry.getError_description());
                                callback.onResult(null, RequestResult.ISREGISTERROR);
                            } else if (("10110").equals(errorEntry.getError())) {
                                RequestResult.OPENGUID.setMessage(errorEntry.getError_description());
                                callback.onResult(null, RequestResult.OPENGUID);
                            } else {
                                RequestResult.REQUEST_FAILURE.setMessage(errorEntry.getError_description());
                                callback.onResult(null, RequestResult.REQUEST_FAILURE);
                            }
                        } else if (("103").equals(errorEntry.getE())) {
                            callback.onResult(null, RequestResult.REQUEST_FAILURE);
                            TokenEntry token = App.settings.getToken();
                            token.setIs_really(false);
                            App.settings.setToken(token);
                        } else {
                            callback.onResult(null, RequestResult.REQUEST_FAILURE);
                        }

                    } catch (Exception e) {
                        callback.onResult(null, RequestResult.ERROR);
                    }
                } else if (InterruptedException.class.isInstance(throwable)) {
                    callback.onResult(null, RequestResult.TIME_OUT);
                } else if (UnsupportedEncodingException.class.isInstance(throwable)) {
                    callback.onResult(null, RequestResult.ENCODE_ERROR);
                } else if (SocketTimeoutException.class.isInstance(throwable)) {
                    callback.onResult(null, RequestResult.TIME_OUT);
                } else if (NullPointerException.class.isInstance(throwable)) {
                    //空指针异常不回调
                } else {
                    callback.onResult(null, RequestResult.ERROR);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
