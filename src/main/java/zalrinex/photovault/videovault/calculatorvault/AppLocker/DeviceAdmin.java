/*
 * Receives the app's device-administrator status changes. Enable and disable events are only
 * logged, and a request to disable admin rights returns a warning string for the system to show
 * the user first.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import zalrinex.photovault.videovault.calculatorvault.R;

public class DeviceAdmin extends DeviceAdminReceiver {

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.i("TAG", "admin_receiver_status_disabled");
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        Log.i("TAG", "admin_receiver_status_enabled");
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The warning text comes from resources, so changing the message needs no code change
        // here.
        return context.getString(R.string.admin_receiver_status_disable_warning);
    }

}
