/*
 * Resolves the views of the video gallery layout when ButterKnife binds the activity. It assigns
 * toolbar, lockImagebutton and viewBannerAdsBottom, and the other lookups only require those views
 * to exist with the given types.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class VideoGallery_ViewBinding implements Unbinder {
    public VideoGallery_ViewBinding(VideoGallery videoGallery, View view) {
        videoGallery.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The result is not stored. The activity looks this frame up again itself.
        Utils.findRequiredViewAsType(view, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        Utils.findRequiredViewAsType(view, R.id.gridview, "field 'gridview'", GridView.class);
        videoGallery.lockImagebutton = Utils.findRequiredViewAsType(view, R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
        videoGallery.viewBannerAdsBottom = Utils.findRequiredViewAsType(view, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
