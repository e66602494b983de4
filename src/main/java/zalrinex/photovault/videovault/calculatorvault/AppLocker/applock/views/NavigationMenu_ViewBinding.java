/*
 * Wires the navigation menu layout to NavigationMenu. Eight item views are found by id, checked to
 * be NavigationSwitchItems and given a NavigationItemClickListener that holds the target, while
 * the scroll view is only checked for presence. Only the prevent-uninstall item is stored back on
 * the target, and NavigationMenu.setup later depends on that field. The ButterKnife lookups throw
 * at bind time when an id is missing or has the wrong type, so layout mistakes show up before any
 * click.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.NavigationItemClickListener;

public class NavigationMenu_ViewBinding implements Unbinder {
    public NavigationMenu_ViewBinding(NavigationMenu target, View view) {
        // Each item is looked up, type-checked and wired to onViewClicked through a listener.
        View itemView = Utils.findRequiredView(view, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
        // The cast result is discarded, so this call acts only as a type check; the description
        // string names the field in the error it raises.
        Utils.castView(itemView, R.id.item_change_pass, "field 'itemChangePass'", NavigationSwitchItems.class);
        // Every listener gets the target; clicks end in
        // NavigationMenu.onViewClicked, which switches on the view id.
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_more_app, "field 'itemMoreApp' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_more_app, "field 'itemMoreApp'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
        // Unlike the other items, the cast result is kept here, giving the menu a handle to this
        // row's switch.
        target.itemPreventUninstall = Utils.castView(itemView, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_private_photo, "field 'itemPrivatePhoto'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_private_video, "field 'itemPrivateVideo'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_rate, "field 'itemRate'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_share, "field 'itemShare'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        itemView = Utils.findRequiredView(view, R.id.item_getpro, "field 'itemGetpro' and method 'onViewClicked'");
        Utils.castView(itemView, R.id.item_getpro, "field 'itemGetpro'", NavigationSwitchItems.class);
        itemView.setOnClickListener(new NavigationItemClickListener(target));
        // The returned ScrollView is not kept; the call only requires the layout to contain this
        // id.
        Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Has nothing to undo because the constructor keeps no references of its own; the listeners
     * and the target field stay set.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
