package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Tells whether the device can unlock with a fingerprint: a sensor is present and at least one
 * fingerprint is enrolled.
 */
public class LockChecker {

    public boolean isFingerprintAvailable(Context context) {
        FingerprintManager manager = getFingerprintManager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
