package unnamed;

import android.view.View;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views.NavigationMenu;

/**
 * Hands a click on any drawer item to NavigationMenu.onViewClicked, which tells the items apart by
 * view id.
 */
public class NavigationItemClickListener implements View.OnClickListener {
    private final NavigationMenu target;

    public NavigationItemClickListener(NavigationMenu target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
