// Stand-in for com.rx2androidnetworking.Rx2InternalNetworking of Fast Android Networking's Rx2 add-on (not served here).
package com.rx2androidnetworking;

import com.androidnetworking.common.ResponseType;
import com.androidnetworking.internal.InternalNetworking;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** The observables that run a request's OkHttp call when subscribed to and hand on its answer. */
public final class Rx2InternalNetworking {

    private Rx2InternalNetworking() {
    }

    /** Runs the call already made for a simple request. */
    public static final class SimpleANObservable<T> extends Observable<T> {
        private final Rx2ANRequest request;
        private final Call originalCall;

        public SimpleANObservable(Rx2ANRequest request) {
            this.request = request;
            this.originalCall = request.getCall();
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            deliver(request, originalCall.clone(), observer);
        }
    }

    /** Sends a multipart request's body by POST through the shared client. */
    public static final class MultipartANObservable<T> extends Observable<T> {
        private final Rx2ANRequest request;

        public MultipartANObservable(Rx2ANRequest request) {
            this.request = request;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            Request.Builder builder = new Request.Builder().url(request.getUrl());
            InternalNetworking.addHeadersToRequestBuilder(builder, request);
            Call call = InternalNetworking.sHttpClient.newCall(builder.post(request.getRequestBody()).build());
            request.setCall(call);
            deliver(request, call, observer);
        }
    }

    /**
     * Runs the call on the subscribing thread; a disposal cancels it. A status of 400 or more is an
     * error; otherwise the body goes on as the request's response type asks.
     */
    @SuppressWarnings("unchecked")
    private static <T> void deliver(Rx2ANRequest request, Call call, Observer<? super T> observer) {
        Disposable disposable = Disposables.fromAction(call::cancel);
        observer.onSubscribe(disposable);
        T result;
        try (Response response = call.execute()) {
            if (response.code() >= 400) {
                throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            }
            if (request.getResponseAs() != ResponseType.STRING) {
                throw new IOException("Unsupported response type " + request.getResponseAs());
            }
            result = (T) response.body().string();
        } catch (IOException e) {
            if (!disposable.isDisposed()) {
                observer.onError(e);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onNext(result);
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
