// Stand-in for xUtils3's org.xutils.ex.HttpException (not on Maven Central): an HTTP status >= 300.
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {

    private final int code;
    private final String result;

    public HttpException(int code, String message, String result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    /** The response body sent with the error status (may be null). */
    public String getResult() {
        return result;
    }
}
