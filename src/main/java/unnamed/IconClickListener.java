/*
 * Switches the app's launcher icon for the tapped grid position: it walks every launcher activity
 * name, enabling the matching entry and disabling the rest, then records the choice and redraws
 * the grid.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon.ChangeLauncherIcon;

/**
 * A tap on an icon: enables its launcher entry, disables the others, and stores it under
 * "defaultact" so the grid marks it.
 */
public class IconClickListener implements View.OnClickListener {
    private final ChangeLauncherIcon.IconAdapter adapter;
    private final int position;

    public IconClickListener(ChangeLauncherIcon.IconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        IconItem item = adapter.items.get(position);
        PackageManager packageManager = adapter.context.getPackageManager();
        // Each name gets an explicit state, so only names equal to item.activityName stay enabled
        // after the loop; DONT_KILL_APP keeps the running process alive while the components
        // change.
        for (String activityName : ChangeLauncherIcon.launcherActivityNames) {
            packageManager.setComponentEnabledSetting(new ComponentName(adapter.context, activityName),
                    activityName.equals(item.activityName) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        // Stored after the components are switched; notifyDataSetChanged then redraws the cells so
        // the grid's mark follows the new value.
        ChangeLauncherIcon.prefs.putString("defaultact", item.activityName);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "Icon changed to " + item.name, Toast.LENGTH_SHORT).show();
    }
}
