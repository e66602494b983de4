/*
 * Robolectric tests for MainActivity's drawer and its prevent-uninstall switch. The first test
 * opens the drawer, lets the main looper's time pass so the slide completes, then clicks each menu
 * item and reads the intent it started: the vault screens, password reset, store links, a share
 * chooser and the device-admin request. The second test shows that the switch follows
 * DevicePolicyManager's active-admin state only after a pause and a resume, because MainActivity
 * reads that state in onResume.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.DeviceAdmin;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.ForgetPassword;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon.ChangeLauncherIcon;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;
import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoVault;

/**
 * The main screen's drawer and the device-admin switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls read each item's
     * intent in turn. An item that started nothing yields null, and the caller's getter then
     * throws.
     */
    private static Intent click(MainActivity main, int itemId) {
        main.findViewById(itemId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemStartsItsScreenOrLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_menu).performClick();
        // Robolectric draws no frames: let the slide's time pass, then settle it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's final position; after it the menu's left edge sits
        // at 0, fully open.
        main.drawerLayout.computeScroll();
        assertTrue(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertEquals(0, main.navigationMenu.getLeft());

        assertEquals(PhotoVault.class.getName(), click(main, R.id.item_private_photo).getComponent().getClassName());
        assertEquals(VideoVault.class.getName(), click(main, R.id.item_private_video).getComponent().getClassName());
        assertEquals(ForgetPassword.class.getName(), click(main, R.id.item_change_pass).getComponent().getClassName());
        // The rate item opens the app's own store page, built from its package name. The pro and
        // more-apps items are checked only by how their URLs end.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                click(main, R.id.item_rate).getDataString());
        assertTrue(click(main, R.id.item_getpro).getDataString().endsWith("calculatorvaultpro"));
        assertTrue(click(main, R.id.item_more_app).getDataString().endsWith("applock.pro"));
        // Share is wrapped in a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = click(main, R.id.item_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent admin = click(main, R.id.item_prevent_uninstall);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        // The admin request names DeviceAdmin, matching the intent MainActivity.prevent builds.
        assertEquals(new ComponentName(main, DeviceAdmin.class), admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        main.findViewById(R.id.change_icon).performClick();
        assertEquals(ChangeLauncherIcon.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void preventUninstallSwitchFollowsDeviceAdmin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertFalse(main.navigationMenu.itemPreventUninstall.navSwitch.isChecked());

        DevicePolicyManager policyManager = main.getSystemService(DevicePolicyManager.class);
        // Making DeviceAdmin active changes nothing on screen until pause and resume run onResume
        // again, which calls isAdminActive again and passes the result to the menu.
        shadowOf(policyManager).setActiveAdmin(new ComponentName(main, DeviceAdmin.class));
        controller.pause().resume();
        assertTrue(main.navigationMenu.itemPreventUninstall.navSwitch.isChecked());
    }
}
