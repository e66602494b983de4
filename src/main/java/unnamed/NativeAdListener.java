package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a gallery's native ad in its frame; like the video vault's own listener, it reacts to
 * no event.
 */
public class NativeAdListener extends AdListener {
    public final Context context;
    public final FrameLayout frame;

    public NativeAdListener(Context context, FrameLayout frame) {
        this.context = context;
        this.frame = frame;
    }
}
