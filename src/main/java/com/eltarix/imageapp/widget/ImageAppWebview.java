package com.eltarix.imageapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.imageapp.databinding.ViewIds;
import app.imageapp.ui.ImageWebViewClient;
import app.imageapp.ui.PaddingWebViewClient;
import app.imageapp.ui.WebViewBackKeyListener;

import java.util.HashMap;

import jp.tasteofjapan.R;

/**
 * A WebView (webView) under a progress bar (progressBar). The bar shows while a page loads, link
 * taps go to onInteractListener, each page gets bottom padding, and Back walks the page history.
 */
public class ImageAppWebview extends FrameLayout {
    public HashMap<Integer, View> viewCache;
    public OnInteractListener onInteractListener;

    public ImageAppWebview(Context context) {
        this(context, null);
    }

    public ImageAppWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_app_webview, this, true);
        WebView webView = (WebView) findCachedViewById(ViewIds.webView);
        // The padding client injects a script, so JavaScript must be on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new JoinedWebViewClient(new ImageWebViewClient(this), new PaddingWebViewClient(this)));
        webView.setOnKeyListener(new WebViewBackKeyListener());
    }

    /**
     * Looks a child view up once and keeps it; a miss is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public OnInteractListener getOnInteractListener() {
        return onInteractListener;
    }

    public void setOnInteractListener(OnInteractListener onInteractListener) {
        this.onInteractListener = onInteractListener;
    }

    public void loadUrl(String url) {
        ((WebView) findCachedViewById(ViewIds.webView)).loadUrl(url);
    }

    /**
     * loadUrl in the default-argument form the web page screen calls: mask bit 2 leaves the flag
     * at its default, so only the url is used.
     */
    public static void loadUrl$default(ImageAppWebview webview, String url, boolean flag, int mask) {
        webview.loadUrl(url);
    }

    public interface OnInteractListener {
        /**
         * @return true when the listener handled the url, so the WebView does not load it
         */
        boolean onUrlLoading(String url);
    }

    /**
     * A WebView takes one WebViewClient, so this one hands each event on to both clients: the
     * progress client first, then the padding client.
     */
    public static final class JoinedWebViewClient extends WebViewClient {
        public final ImageWebViewClient progressClient;
        public final PaddingWebViewClient paddingClient;

        public JoinedWebViewClient(ImageWebViewClient progressClient, PaddingWebViewClient paddingClient) {
            this.progressClient = progressClient;
            this.paddingClient = paddingClient;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressClient.onPageFinished(view, url);
            paddingClient.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return progressClient.shouldOverrideUrlLoading(view, request);
        }
    }
}
