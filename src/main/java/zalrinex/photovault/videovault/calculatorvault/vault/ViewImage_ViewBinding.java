/*
 * Looks up the pager by id and throws if the layout lacks it, but does not assign it;
 * ViewImage.onCreate sets its own pager field with findViewById.
 */
package zalrinex.photovault.videovault.calculatorvault.vault;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class ViewImage_ViewBinding implements Unbinder {
    public ViewImage_ViewBinding(ViewImage target, View source) {
        ViewPager pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
