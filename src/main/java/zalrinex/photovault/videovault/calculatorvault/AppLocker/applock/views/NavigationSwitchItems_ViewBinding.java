/*
 * Assigns the row's icon, switch and two text views to NavigationSwitchItems by id, throwing when
 * any of them is missing or has the wrong type. These fields must be set before
 * NavigationSwitchItems.initViews runs, because it reads them directly.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

public class NavigationSwitchItems_ViewBinding implements Unbinder {
    public NavigationSwitchItems_ViewBinding(NavigationSwitchItems target, View view) {
        target.navIcon = Utils.findRequiredViewAsType(view, R.id.nav_icon, "field 'navIcon'", ImageView.class);
        target.navSwitch = Utils.findRequiredViewAsType(view, R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
        target.navText1 = Utils.findRequiredViewAsType(view, R.id.nav_text1, "field 'navText1'", TextView.class);
        target.navText2 = Utils.findRequiredViewAsType(view, R.id.nav_text2, "field 'navText2'", TextView.class);
    }

    /**
     * Nothing to undo; the target keeps its view references.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
