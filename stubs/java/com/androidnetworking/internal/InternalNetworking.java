// Stand-in for com.androidnetworking.internal.InternalNetworking of Fast Android Networking (not served here).
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The shared OkHttp client of every request, and the helper that puts a request's headers on an OkHttp request. */
public final class InternalNetworking {

    public static OkHttpClient sHttpClient = new OkHttpClient();

    private InternalNetworking() {
    }

    public static void addHeadersToRequestBuilder(Request.Builder builder, ANRequest request) {
        builder.headers(request.getHeaders());
    }
}
