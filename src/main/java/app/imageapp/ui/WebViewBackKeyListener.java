package app.imageapp.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Must be set on a WebView; the cast fails for any other view.
 */
public final class WebViewBackKeyListener implements View.OnKeyListener {
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      if(v == null) {
         Intrinsics.checkNotNullParameter(null, "v");
         throw null;
      } else
         if(event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
         } else
            if(event.getAction() == 0) {
               WebView localizedWebView = (WebView)v;
               // Back key navigates back in the web history when possible
               if((keyCode == 4) && localizedWebView.canGoBack()) {
                  localizedWebView.goBack();
                  return true;
               }
            }
      // Returning false lets the back key reach other handlers once there is no history.
      return false;
   }

   public WebViewBackKeyListener(){super();}
}
