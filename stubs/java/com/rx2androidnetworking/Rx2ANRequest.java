// Stand-in for com.rx2androidnetworking.Rx2ANRequest of Fast Android Networking's Rx2 add-on (not served here).
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

import okhttp3.Headers;

/** A request whose answer is read through an RxJava 2 observable. */
public class Rx2ANRequest extends ANRequest {

    public Rx2ANRequest(GetRequestBuilder builder) {
        // A simple request (type 0) with the GET method (code 0) and no body.
        super(0, 0, builder.url, builder.headers.build(), null);
    }

    /** Builds a GET request for one address. */
    public static class GetRequestBuilder {
        private final String url;
        private final Headers.Builder headers = new Headers.Builder();

        public GetRequestBuilder(String url) {
            this.url = url;
        }
    }
}
