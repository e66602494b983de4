/*
 * Builds a navigation menu whose item clicks open screens or launch intents. setup stores the
 * activity and an application context and sets the prevent-uninstall switch. onViewClicked is
 * reached through the listeners that NavigationMenu_ViewBinding attaches, and it switches on the
 * clicked view's id to start one activity or intent per item. The binding must fill
 * itemPreventUninstall before setup runs, and setup must run before any click, because every case
 * calls through activity.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.ForgetPassword;
import zalrinex.photovault.videovault.calculatorvault.MainActivity;
import zalrinex.photovault.videovault.calculatorvault.R;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;
import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoVault;

import unnamed.BaseView;

public class NavigationMenu extends BaseView {
    /**
     * Static, so every NavigationMenu shares it and the latest setup call overwrites it; only the
     * prevent-uninstall case reads it.
     */
    public static Context app_Context;
    public MainActivity activity;

    /**
     * Assigned by NavigationMenu_ViewBinding; it is the only item kept as a field, because setup
     * needs it to set the switch state.
     */
    public NavigationSwitchItems itemPreventUninstall;

    public NavigationMenu(Context context) {
        super(context);
    }

    public NavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty because the menu's own state arrives later through setup, and each row fills
     * itself in its own initViews.
     */
    @Override
    public void initViews() {
    }

    public void setup(boolean isPreventUninstallSelected, MainActivity activity, Context appContext) {
        app_Context = appContext;
        this.activity = activity;
        // Only shows the stored choice on the switch; the prevent-uninstall flow starts only when
        // the item is clicked.
        itemPreventUninstall.setChecked(isPreventUninstallSelected);
    }

    public void onViewClicked(View view) {
        // An id without a matching case falls through and nothing happens.
        switch (view.getId()) {
            case R.id.item_change_pass:
                activity.startActivity(new Intent(activity, ForgetPassword.class));
                break;
            case R.id.item_getpro:
                Intent intent_getpro = new Intent(Intent.ACTION_VIEW);
                intent_getpro.setData(Uri.parse("https://play.google.com/store/apps/details?id=zalrinex.photovault.videovault.calculatorvaultpro"));
                activity.startActivity(intent_getpro);
                break;
            case R.id.item_more_app:
                Intent intent_more_app = new Intent(Intent.ACTION_VIEW);
                intent_more_app.setData(Uri.parse("https://play.google.com/store/apps/details?id=pinandpattern.protector.locker.applock.pro"));
                activity.startActivity(intent_more_app);
                break;
            case R.id.item_prevent_uninstall:
                // MainActivity.prevent builds the intent from the static app_Context and the
                // activity, so this case needs setup to have stored both.
                Intent intent = MainActivity.prevent(app_Context,activity);
                activity.startActivity(intent);
                break;
            case R.id.item_private_photo:
                activity.startActivity(new Intent(activity, PhotoVault.class));
                break;
            case R.id.item_private_video:
                activity.startActivity(new Intent(activity, VideoVault.class));
                break;
            case R.id.item_rate:
                Intent intent_rate = new Intent(Intent.ACTION_VIEW);
                // Rating and sharing both build the store link from the running package name, so
                // the link follows the installed build rather than a fixed id.
                intent_rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent_rate);
                break;
            case R.id.item_share:
                Intent intent_share = new Intent(Intent.ACTION_SEND);
                intent_share.setType("text/plain");
                intent_share.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name));
                intent_share.putExtra(Intent.EXTRA_TEXT, "\n" + "Check out Best Hide Photoes/Videos Application :" + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                // Wrapping the intent in a chooser makes the user pick the receiving app, with the
                // given title shown on the chooser.
                activity.startActivity(Intent.createChooser(intent_share, "Share To"));
                break;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_navigation_view;
    }
}
