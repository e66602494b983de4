package zalrinex.photovault.videovault.calculatorvault.vault.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.ViewUtils;

public class VideoGallery_ViewBinding implements Unbinder {
    public VideoGallery_ViewBinding(VideoGallery videoGallery, View view) {
        videoGallery.toolbar = ViewUtils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        ViewUtils.findRequiredViewAsType(view, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        ViewUtils.findRequiredViewAsType(view, R.id.gridview, "field 'gridview'", GridView.class);
        videoGallery.lockImagebutton = ViewUtils.findRequiredViewAsType(view, R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
        videoGallery.viewBannerAdsBottom = ViewUtils.findRequiredViewAsType(view, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", LinearLayout.class);
        ViewUtils.findRequiredViewAsType(view, R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);
    }
}
