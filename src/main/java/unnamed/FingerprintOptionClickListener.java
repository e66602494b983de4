package unnamed;

import android.view.View;

/**
 * The chooser's fingerprint option: enrols a fingerprint, then PIN creation follows.
 */
public class FingerprintOptionClickListener implements View.OnClickListener {
    private final PinLockController controller;

    public FingerprintOptionClickListener(PinLockController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.startFingerprintEnrolment();
    }
}
