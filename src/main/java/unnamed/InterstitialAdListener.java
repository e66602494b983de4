package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a screen's interstitial ad; like the video vault's own listener, it reacts to no
 * event.
 */
public class InterstitialAdListener extends AdListener {
    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }
}
