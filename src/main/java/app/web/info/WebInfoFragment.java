/*
 * Shows a web information page. initViews finds the web view, caches it in viewCache and loads a
 * fixed page; setupListeners then makes links tapped on the page load in that same view.
 * refreshData and onDestroyView clear the cache, so the next lookup searches the current view tree
 * instead of reusing stale views.
 */
package app.web.info;

import android.view.View;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.databinding.WebviewBinding;

import com.eltarix.imageapp.widget.ImageAppWebview;

import java.util.HashMap;

import jp.tasteofjapan.R;

public final class WebInfoFragment extends BaseFragment<WebInfoViewModel, WebviewBinding> {
    public HashMap viewCache;
    public final int layoutId;

    @Override
    public final Class<WebInfoViewModel> getViewModelClass() {
        return WebInfoViewModel.class;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final void setupListeners() {
        // Links followed on the page come back to this screen, which opens them in the same view,
        // so Back walks them.
        final ImageAppWebview webview = (ImageAppWebview) this.viewCache.get(ViewIds.wvWebInformation);
        webview.setOnInteractListener(new ImageAppWebview.OnInteractListener() {
            @Override
            public boolean onUrlLoading(String url) {
                ImageAppWebview.loadUrl$default(webview, url, false, 2);
                return true;
            }
        });
    }

    @Override
    public final void refreshData() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Dropping cached views makes the next lookup search the view tree again.
            hashMap.clear();
        }
    }

    @Override
    public final void initViews() {
        int webViewId = ViewIds.wvWebInformation;
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // On a cache miss the id is looked up in the root view; with no root view yet, nothing is
        // cached and a null view is passed on to loadUrl.
        View view = (View) this.viewCache.get(webViewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(webViewId);
                this.viewCache.put(webViewId, view);
            }
        }
        ImageAppWebview.loadUrl$default((ImageAppWebview) view, "https://webinfo.example/en/", false, 2);
    }

    public WebInfoFragment() {
        this.layoutId = R.layout.fragment_web_infor;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Cleared once the view is destroyed, so references to the old views are not reused.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
