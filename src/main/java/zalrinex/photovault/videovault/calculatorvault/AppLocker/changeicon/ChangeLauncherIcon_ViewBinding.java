/*
 * Finds the toolbar, the icon grid and the banner container by id and assigns them to
 * ChangeLauncherIcon's public fields. findRequiredViewAsType throws if an id is missing or has a
 * different view type, so the layout must contain all three.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class ChangeLauncherIcon_ViewBinding implements Unbinder {
    public ChangeLauncherIcon_ViewBinding(ChangeLauncherIcon target, View source) {
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.laybackgrounds = Utils.findRequiredViewAsType(source, R.id.laybackgrounds, "field 'laybackgrounds'", RecyclerView.class);
        target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", LinearLayout.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
