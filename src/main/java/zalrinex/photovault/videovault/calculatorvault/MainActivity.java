/*
 * Builds the vault's main screen. onCreate inflates the layout, keeps the drawer and the
 * navigation menu in fields, and wires the menu button to slide the drawer in from the start edge
 * and the icon button to open ChangeLauncherIcon. Each onResume asks DevicePolicyManager whether
 * DeviceAdmin is an active admin and hands that flag, this activity and the application context to
 * the menu's setup. prevent builds the system request to activate DeviceAdmin.
 */
package zalrinex.photovault.videovault.calculatorvault;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.DeviceAdmin;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.LockableAppCompatActivity;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views.NavigationMenu;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon.ChangeLauncherIcon;

/**
 * The vault's main screen, behind the lock: a navigation drawer with the vault's screens, and a
 * button that opens the launcher icon choice.
 */
public class MainActivity extends LockableAppCompatActivity {
    public DrawerLayout drawerLayout;
    public NavigationMenu navigationMenu;

    /**
     * The device-admin request for DeviceAdmin, which keeps the app from being uninstalled.
     */
    public static Intent prevent(Context context, MainActivity activity) {
        // EXTRA_ADD_EXPLANATION is shown on the system's activation screen. The explanation string
        // is read from activity, so a null activity throws NullPointerException even though
        // context alone builds the component.
        return new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, DeviceAdmin.class))
                .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.admin_explanation));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationMenu = findViewById(R.id.navigation_menu);
        findViewById(R.id.open_menu).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.change_icon).setOnClickListener(v -> startActivity(new Intent(this, ChangeLauncherIcon.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The admin check sits in onResume and not onCreate so that coming back from the system's
        // activation screen refreshes the menu's state without recreating the activity.
        DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        navigationMenu.setup(policyManager.isAdminActive(new ComponentName(this, DeviceAdmin.class)), this, getApplicationContext());
    }
}
