/*
 * Connects layout views to VideoVault when ButterKnife binds the activity. Each view is looked up
 * by id and checked against its expected type, failing if it is missing or of the wrong type. Five
 * are stored on the activity's fields; the others are only checked and kept in local variables.
 * unbind does nothing, so the fields keep their views.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.video;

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

public class VideoVault_ViewBinding implements Unbinder {
  public VideoVault_ViewBinding(VideoVault videoVault, View source) {
    videoVault.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    videoVault.adsVideo = Utils.findRequiredViewAsType(source, R.id.ads_video, "field 'adsVideo'", LinearLayout.class);
    videoVault.tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
    videoVault.tvnodata1 = Utils.findRequiredViewAsType(source, R.id.tvnodata1, "field 'tvnodata1'", TextView.class);
    RelativeLayout layNodata = Utils.findRequiredViewAsType(source, R.id.lay_nodata, "field 'layNodata'", RelativeLayout.class);
    FrameLayout nativeframe = Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
    GridView gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    ImageView addImageButton = Utils.findRequiredViewAsType(source, R.id.addImageButton, "field 'addImageButton'", ImageView.class);
    RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    videoVault.unlockImagebutton = Utils.findRequiredViewAsType(source, R.id.unlockImagebutton, "field 'unlockImagebutton'", TextView.class);
  }

  /**
   * Leaves the bound fields set; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
