package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Tells whether the device can unlock with a fingerprint: a sensor is present and at least one
 * fingerprint is enrolled.
 */
public class LockChecker {

    public boolean isFingerprintAvailable(Context context) {
        FingerprintManager manager = getFingerprintManager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private static FingerprintManager getFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * Listens for a touch of an enrolled fingerprint until the signal is cancelled, and runs
     * onSuccess when one is recognised.
     */
    public static void authenticate(Context context, CancellationSignal signal, Runnable onSuccess) {
        getFingerprintManager(context).authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onSuccess.run();
            }
        }, null);
    }
}
