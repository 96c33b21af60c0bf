/*
 * After each page load finishes, runs a script in the widget's web view that sets the page body's
 * bottom padding to 100px.
 */
package app.imageapp.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.imageapp.databinding.ViewIds;

import com.eltarix.imageapp.widget.ImageAppWebview;

public final class PaddingWebViewClient extends WebViewClient {
   public final ImageAppWebview webView;

   /**
    * Unlike ImageWebViewClient, this changes no progress bar or view visibility.
    */
   @Override
   public void onPageFinished(WebView view, String url) {
      ((WebView)webView.findCachedViewById(ViewIds.webView)).loadUrl("javascript:(function(){ document.body.style.paddingBottom = '100px'})();");
   }

      public PaddingWebViewClient(ImageAppWebview webView){super(); this.webView = webView;}
}
