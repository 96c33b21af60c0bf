/*
 * Leaves the splash screen: starts MainActivity, asks for a fade-in animation for the switch and
 * finishes the splash activity so Back does not return to it.
 */
package app.splash;

import android.content.Intent;

import com.eltarix.imageapp.view.activities.MainActivity;
import com.eltarix.imageapp.view.activities.SplashActivity;

import jp.tasteofjapan.R;

public final class SplashToMainRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashToMainRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        this.activity.finish();
    }
}
