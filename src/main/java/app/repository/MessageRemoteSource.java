/*
 * Builds an RxJava Observable for fetching the home message text with a GET request, through the
 * Fast Android Networking library and its Rx2 extension. The request is set to return a String and
 * turned into an OkHttp Request with its headers, method and cache control. It is then given an
 * OkHttp call before being wrapped in the observable. A new request and observable are made on
 * every call.
 */
package app.repository;

import com.androidnetworking.common.ResponseType;
import com.androidnetworking.internal.InternalNetworking;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2InternalNetworking;

import io.reactivex.Observable;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class MessageRemoteSource implements MessageSource {

    @Override
    public Observable<String> getMessage() {
        Observable<String> observable = null;
        // The "message.url" setting points the request elsewhere (a local server in runs and
        // tests); the remote file is the default.
        Rx2ANRequest.GetRequestBuilder requestBuilder = new Rx2ANRequest.GetRequestBuilder(System.getProperty("message.url", "http://tmp.frames.example/cameraApp/msg.txt"));
        // Building the request from the builder fixes its URL, method and request type before they
        // are read below.
        Rx2ANRequest request = new Rx2ANRequest(requestBuilder);
        // STRING makes the observable emit the response body as text.
        request.setResponseAs(ResponseType.STRING);
        int requestType = request.getRequestType();
        // Type 0 gets a fully prepared OkHttp call and a SimpleANObservable. Type 2 gets a
        // MultipartANObservable with no call set here, and any other type leaves observable null.
        if (requestType == 0) {
            Request.Builder builder = new Request.Builder();
            builder.url(request.getUrl());
            // Headers from the request are copied onto the OkHttp builder before the method is
            // chosen.
            InternalNetworking.addHeadersToRequestBuilder(builder, request);

            // The method code selects the OkHttp verb. HEAD and OPTIONS carry no body, and an
            // unknown code leaves the builder at its default GET.
            switch (request.getMethod()) {
                case 0:
                    // GET;
                    builder.get();
                    break;
                case 1:
                    // POST;
                    builder.post(request.getRequestBody());
                    break;
                case 2:
                    // PUT;
                    builder.method("PUT", request.getRequestBody());
                    break;

                case 3:
                    // DELETE;
                    builder.method("DELETE", request.getRequestBody());
                    break;

                case 4:
                    // HEAD;
                    builder.method("HEAD", null);
                    break;

                case 5:
                    // PATCH;
                    builder.method("PATCH", request.getRequestBody());
                    break;

                case 6:
                    // OPTIONS;
                    builder.method("OPTIONS", null);
                    break;

                default:
                    break;
            }

            CacheControl cacheControl = request.getCacheControl();
            // Cache control is applied only when the request set one.
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }

            Request requestEntity = builder.build();
            OkHttpClient client = request.getOkHttpClient();
            OkHttpClient httpClient;
            // A per-request client is copied with newBuilder and given the shared client's cache,
            // so both use one HTTP cache. Without one, the shared InternalNetworking.sHttpClient
            // is used directly. A null shared client in the first branch raises a
            // NullPointerException through throw null.
            if (client != null) {
                OkHttpClient.Builder clientBuilder = client.newBuilder();
                if (InternalNetworking.sHttpClient == null) {
                    throw null;
                }
                clientBuilder.cache(InternalNetworking.sHttpClient.cache());
                httpClient = clientBuilder.build();
            } else {
                httpClient = InternalNetworking.sHttpClient;
            }
            // Storing the call on the request lets the observable use that exact prepared call.
            request.setCall(httpClient.newCall(requestEntity));

            observable = new Rx2InternalNetworking.SimpleANObservable<>(request);
        } else if (requestType == 2) {
            observable = new Rx2InternalNetworking.MultipartANObservable<>(request);
        }
        return observable;
    }

    public MessageRemoteSource() {
        LazyKt.lazy(MessageRemoteSource.MessageFactory.instance);
    }

    /**
     * A stateless Kotlin lambda, shared as one instance, that creates a new Message each time it
     * is invoked.
     */
    public static final class MessageFactory extends Lambda<Message> implements Function0<Message> {

        public static final MessageRemoteSource.MessageFactory instance = new MessageRemoteSource.MessageFactory();

        @Override
        public Message invoke() {
            return new Message("");
        }

        public MessageFactory() {
            // super(0) gives the lambda an arity of zero, matching Function0.
            super(0);
        }
    }
}
