/*
 * Lets a Back key press on a WebView walk back through its page history, and leaves the key to the
 * usual handling once there is no page to go back to.
 */
package app.imageapp.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import i.o.c.h_2;

public final class WebViewBackKeyListener implements View.OnKeyListener {
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      if(v == null) {
         h_2.g("v");
         throw null;
      } else
         if(event == null) {
            h_2.g("event");
            throw null;
         } else
            if(event.getAction() == 0) {
               // The cast requires this listener to be set on a WebView.
               WebView localizedWebView = (WebView)v;
               // Back key navigates back in the web history when possible
               if((keyCode == 4) && localizedWebView.canGoBack()) {
                  localizedWebView.goBack();
                  return true;
               }
            }
      return false;
   }

   public WebViewBackKeyListener(){super();}
}
