/*
 * Switches one layout between four modes by showing and hiding groups of views and rewriting the
 * description. The fingerprint option passes through one successful touch into PIN creation, and
 * the PIN option goes there directly. The continue button feeds onPinEntered. It keeps the first
 * entry and asks for it again. On a match it saves the PIN through LockManager and calls the
 * callback; on a mismatch creation starts over. The activity and root view are held weakly, so the
 * steps check that they still exist.
 */
package unnamed;

import android.app.Activity;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zalrinex.photovault.videovault.calculatorvault.R;

/**
 * Drives the lock creation screen: the chooser between PIN and fingerprint, fingerprint
 * enrolment, and PIN creation, where the PIN is typed twice and has to match.
 */
public class PinLockController {
    private static final int MIN_PIN_LENGTH = 4;

    public enum Mode {
        CHOOSER, FINGERPRINT, CREATE, CONFIRM
    }

    public interface Callback {
        void onLockCreated();
    }

    public final WeakReference<Activity> activityRef;
    public final WeakReference<View> parentViewRef;
    public Mode mode;
    /**
     * Each list holds views looked up once in the constructor; hide and show only change their
     * visibility.
     */
    public final List<View> pinViews;
    public final List<View> fingerprintViews;
    public final List<View> actionViews;
    public final List<View> chooserViews;
    private final EditText pinInput;
    private Callback callback;
    /**
     * The first entry of the PIN, set in CREATE and compared in CONFIRM; it is cleared each time
     * creation restarts.
     */
    private String firstPin;

    public PinLockController(Activity activity, View parentView) {
        this.activityRef = new WeakReference<>(activity);
        this.parentViewRef = new WeakReference<>(parentView);
        this.pinInput = parentView.findViewById(R.id.pin__input);
        this.pinViews = views(parentView, R.id.pin__input);
        this.fingerprintViews = views(parentView, R.id.pin__fingerprint_image);
        this.actionViews = views(parentView, R.id.pin__action_continue);
        this.chooserViews = views(parentView, R.id.pin__create_option_pin, R.id.pin__create_option_fingerprint);
        // The continue button is wired once; what a press does depends on mode at the time of the
        // click.
        parentView.findViewById(R.id.pin__action_continue).setOnClickListener(v -> onPinEntered());
    }

    private static List<View> views(View parent, int... ids) {
        List<View> views = new ArrayList<>();
        for (int id : ids) {
            views.add(parent.findViewById(id));
        }
        return views;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void hide(List<View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void show(List<View> views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setDescription(int resId) {
        View parent = parentViewRef.get();
        if (parent != null) {
            ((TextView) parent.findViewById(R.id.pin__description)).setText(resId);
        }
    }

    /**
     * Asks for a new PIN, forgetting any half-entered one.
     */
    public void startPinCreation() {
        mode = Mode.CREATE;
        firstPin = null;
        hide(chooserViews);
        hide(fingerprintViews);
        show(pinViews);
        show(actionViews);
        pinInput.setText("");
        setDescription(R.string.applock__description_create);
    }

    /**
     * Asks for one successful touch; it enrols the fingerprint for unlocking and goes on to PIN
     * creation, so a PIN always exists.
     */
    public void startFingerprintEnrolment() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mode = Mode.FINGERPRINT;
        hide(chooserViews);
        hide(pinViews);
        hide(actionViews);
        show(fingerprintViews);
        setDescription(R.string.applock__description_fingerprint);
        // The flag is saved only on a recognised touch; a failed touch leaves the screen in
        // FINGERPRINT mode, waiting for another.
        LockChecker.authenticate(activity, new CancellationSignal(), () -> {
            LockManager.getInstance(activity).setFingerprintEnabled(true);
            startPinCreation();
        });
    }

    private void onPinEntered() {
        Activity activity = activityRef.get();
        String pin = pinInput.getText().toString();
        // The description asks for at least MIN_PIN_LENGTH digits; a shorter entry is ignored.
        if (activity == null || pin.length() < MIN_PIN_LENGTH) {
            return;
        }
        // Example: entering 1234 in CREATE stores it and switches to CONFIRM. Entering 1234 again
        // saves it; entering 1243 shows the mismatch toast and returns to CREATE with both entries
        // dropped.
        if (mode == Mode.CREATE) {
            firstPin = pin;
            mode = Mode.CONFIRM;
            pinInput.setText("");
            setDescription(R.string.applock__description_confirm);
        } else if (pin.equals(firstPin)) {
            // Saving the PIN is what makes LockManager.isLockEnabled return true; the callback is
            // optional and skipped when none was set.
            LockManager.getInstance(activity).createPinLock(pin);
            if (callback != null) {
                callback.onLockCreated();
            }
        } else {
            Toast.makeText(activity, R.string.applock__toast_pin_mismatch, Toast.LENGTH_SHORT).show();
            startPinCreation();
        }
    }
}
