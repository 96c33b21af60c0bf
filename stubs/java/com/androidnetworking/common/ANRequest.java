// Stand-in for com.androidnetworking.common.ANRequest of Fast Android Networking (not served here).
package com.androidnetworking.common;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One request: its type (0 simple, 2 multipart), HTTP method code (0 GET, 1 POST, 2 PUT, 3 DELETE,
 * 4 HEAD, 5 PATCH, 6 OPTIONS), address, headers, body, how its response is handed on, and the OkHttp
 * call made for it. Cache control and a per-request client are never set by the builders used here,
 * so they stay null.
 */
public class ANRequest {
    private final int requestType;
    private final int method;
    private final String url;
    private final Headers headers;
    private final RequestBody requestBody;
    private ResponseType responseType;
    private CacheControl cacheControl;
    private OkHttpClient okHttpClient;
    private Call call;

    protected ANRequest(int requestType, int method, String url, Headers headers, RequestBody requestBody) {
        this.requestType = requestType;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.requestBody = requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setResponseAs(ResponseType responseType) {
        this.responseType = responseType;
    }

    public ResponseType getResponseAs() {
        return responseType;
    }

    public CacheControl getCacheControl() {
        return cacheControl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }
}
