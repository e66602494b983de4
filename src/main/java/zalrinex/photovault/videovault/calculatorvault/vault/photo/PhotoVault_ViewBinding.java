/*
 * Binds PhotoVault's views for ButterKnife: the constructor finds each view by id and fails when
 * one is missing or has the wrong type, but stores only unlockImagebutton, toolBar and adsPhoto on
 * the activity; the other lookups act only as checks.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class PhotoVault_ViewBinding implements Unbinder {

    /**
     * source is the activity's content view, so binding must follow setContentView; the seven
     * local views are found and then dropped.
     */
    public PhotoVault_ViewBinding(PhotoVault target, View source) {
        TextView tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
        TextView tvnodata1 = Utils.findRequiredViewAsType(source, R.id.tvnodata1, "field 'tvnodata1'", TextView.class);
        RelativeLayout layNodata = Utils.findRequiredViewAsType(source, R.id.lay_nodata, "field 'layNodata'", RelativeLayout.class);
        FrameLayout nativeframe = Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        GridView gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        ImageView addImageButton = Utils.findRequiredViewAsType(source, R.id.addImageButton, "field 'addImageButton'", ImageView.class);
        RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.unlockImagebutton = Utils.findRequiredViewAsType(source, R.id.unlockImagebutton, "field 'unlockImagebutton'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.adsPhoto = Utils.findRequiredViewAsType(source, R.id.ads_photo, "field 'adsPhoto'", LinearLayout.class);
    }


    /**
     * Clears nothing, so the three fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
