/*
 * Forwards taps on the chooser's PIN option to the PinLockController it was built with; the tapped
 * view is ignored.
 */
package unnamed;

import android.view.View;

/**
 * The chooser's PIN option: starts PIN creation.
 */
public class PinOptionClickListener implements View.OnClickListener {
    private final PinLockController controller;

    public PinOptionClickListener(PinLockController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.startPinCreation();
    }
}
