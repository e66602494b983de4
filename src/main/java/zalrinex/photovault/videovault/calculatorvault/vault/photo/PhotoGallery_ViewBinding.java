/*
 * Looks up PhotoGallery's views by id through Utils.findRequiredViewAsType, which throws when a
 * view is missing or of the wrong type. toolbar, lockImagebutton and viewBannerAdsBottom are
 * assigned to the target. The frame and grid are only checked here, and onCreate fetches them
 * again itself. unbind clears nothing.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class PhotoGallery_ViewBinding implements Unbinder {
    public PhotoGallery_ViewBinding(PhotoGallery target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        FrameLayout nativeFrame = Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        GridView gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.lockImagebutton = Utils.findRequiredViewAsType(source, R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
        target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
