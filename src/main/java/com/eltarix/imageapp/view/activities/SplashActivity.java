/*
 * Shows the splash layout, fades out the background and the logo together, and after 1.5 seconds
 * runs SplashToMainRunnable built with this activity. findViewCached memoizes findViewById results
 * by id in a map created on first use.
 */
package com.eltarix.imageapp.view.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imageapp.databinding.ViewIds;
import app.base.BaseActivity;
import app.splash.SplashToMainRunnable;

import java.util.HashMap;

import jp.tasteofjapan.R;

public final class SplashActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // One Animation instance drives both views, so they fade in step; the Handler binds to the
        // looper of the thread running onCreate, and the runnable fires after 1500 ms.
        Animation fadeOut = AnimationUtils.loadAnimation(
                this.getApplicationContext(), R.anim.splash_fade_out
        );
        ((ConstraintLayout) this.findViewCached(ViewIds.splashView)).startAnimation(fadeOut);
        ((ImageView) this.findViewCached(ViewIds.imgLogo)).startAnimation(fadeOut);
        (new Handler()).postDelayed((Runnable) (new SplashToMainRunnable(this)), 1500L);
    }

    public View findViewCached(int id) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // Ids are boxed as map keys; a null from findViewById is stored but reads back as null, so
        // a missing view is looked up again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
