// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView, which is not served here: it
// behaves as the stand-in AdView, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
