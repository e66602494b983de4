/*
 * Hosts lock creation by attaching a PinLockController to the pin__container view, which reports
 * back through the Callback interface. On start it goes straight to PIN creation, unless the
 * LockChecker reports fingerprint support. In that case the controller is put in chooser mode, its
 * PIN, fingerprint and action views are hidden and the two option buttons are wired. When the
 * controller calls onLockCreated, RESULT_OK goes back to the caller, such as ForgetPassword
 * waiting on request 9372.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.LockChecker;
import unnamed.LockManager;
import unnamed.PinLockController;
import unnamed.FingerprintOptionClickListener;
import unnamed.PinOptionClickListener;

public class LockCreationActivity extends AppCompatActivity implements PinLockController.Callback {

    public PinLockController pinLockController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock__activity_lock_creation);
        pinLockController = new PinLockController(this, findViewById(R.id.pin__container));
        // The callback is set before any creation mode starts, so a finished lock can reach
        // onLockCreated.
        pinLockController.setCallback(this);
        PinLockController controller = this.pinLockController;
        // If the controller's activity reference is empty, no mode is started at all.
        Activity activity = controller.activityRef.get();
        if (activity != null) {
            // Without fingerprint support the chooser is skipped and PIN creation starts directly
            if (!((LockChecker) LockManager.getInstance(activity).checkers.get(LockChecker.class)).isFingerprintAvailable(activity)) {
                controller.startPinCreation();
            } else {
                // In chooser mode only the option buttons are visible; the tapped option's
                // listener moves the controller into that creation path.
                controller.mode = PinLockController.Mode.CHOOSER;
                controller.hide(controller.pinViews);
                controller.hide(controller.fingerprintViews);
                controller.hide(controller.actionViews);
                controller.show(controller.chooserViews);
                controller.setDescription(R.string.applock__description_chooser);
                View view = controller.parentViewRef.get();
                // If the parent view reference is empty, the options stay visible but have no
                // click handlers.
                if (view != null) {
                    view.findViewById(R.id.pin__create_option_pin).setOnClickListener(new PinOptionClickListener(controller));
                    view.findViewById(R.id.pin__create_option_fingerprint).setOnClickListener(new FingerprintOptionClickListener(controller));
                }
            }
        }
    }

    @Override
    public void onLockCreated() {
        // Setting RESULT_OK before finishing is what tells a waiting caller that the lock now
        // exists.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * No result is set on Back, so onLockCreated is the only way this screen finishes.
     */
    @Override
    public void onBackPressed() {
        // block back button
        Toast.makeText(this, getString(R.string.applock__toast_unlock_required), Toast.LENGTH_LONG).show();
    }

}
