/*
 * Receives the parsed response, or null on failure, with a RequestResult status.
 */
package com.solrodor.easyclient.net;

public interface ResultCallback<T>
{
    void onResult(T result,RequestResult state);


}
