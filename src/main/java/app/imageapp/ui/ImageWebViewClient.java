/*
 * Drives the loading state of an ImageAppWebview. Each page start shows its progress bar, and each
 * page finish hides the bar and makes the inner web view visible. Link navigation is handed to the
 * widget's interact listener.
 */
package app.imageapp.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.imageapp.databinding.ViewIds;

import com.eltarix.imageapp.widget.ImageAppWebview;

import i.o.c.h_2;

public final class ImageWebViewClient extends WebViewClient {
   public final ImageAppWebview webView;

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // 8 is View.GONE and 0 is View.VISIBLE. Both views are looked up by their ViewIds through
      // the widget's findCachedViewById.
      ProgressBar localizedProgressBar = (ProgressBar)webView.findCachedViewById(ViewIds.progressBar);
      h_2.b(localizedProgressBar, "progressBar");
      localizedProgressBar.setVisibility(8);
      WebView localizedWebView = (WebView)webView.findCachedViewById(ViewIds.webView);
      h_2.b(localizedWebView, "webView");
      localizedWebView.setVisibility(0);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      ProgressBar localizedProgressBar = (ProgressBar)webView.findCachedViewById(ViewIds.progressBar);
      h_2.b(localizedProgressBar, "progressBar");
      localizedProgressBar.setVisibility(0);
   }

   /**
    * Returns the listener's answer: true stops the WebView from loading the URL and false lets it
    * load. With no listener the WebView always loads, and a null request or URL reaches the
    * listener as null.
    */
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      ImageAppWebview.OnInteractListener interactListener = webView.getOnInteractListener();
      boolean isOverridden = false;
      if(interactListener != null) {
         String url = null;
         Uri requestUrl;
         if(request != null && (requestUrl = request.getUrl()) != null) {
            url = requestUrl.toString();
         }
         isOverridden = interactListener.onUrlLoading(url);
      }
      return isOverridden;
   }

      public ImageWebViewClient(ImageAppWebview webView){super(); this.webView = webView;}
}
